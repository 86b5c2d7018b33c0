/*
 * Returns the repository's getLocations LiveData directly, typed as a resource of AlarmSettings
 * lists; nothing is transformed here.
 */
package app.usecase3

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AlarmSettings
import app.repository.LocationRepository

class AlarmSettingsUseCase(private val alarmSettingsRepository: LocationRepository) {
    fun getAlarmSettings(): LiveData<Resource<List<AlarmSettings>>> {
        return alarmSettingsRepository.getLocations()
    }
}
