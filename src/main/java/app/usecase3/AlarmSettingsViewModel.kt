/*
 * Returns the repository's location list LiveData unchanged, typed as a resource of AlarmSettings.
 */
package app.usecase3

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AlarmSettings
import app.repository.LocationRepository

class AlarmSettingsViewModel(private val alarmSettingsRepository: LocationRepository) {
    fun getAlarmSettings(): LiveData<Resource<List<AlarmSettings>>> {
        return alarmSettingsRepository.getLocationList()
    }

}
