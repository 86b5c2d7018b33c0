/*
 * Builds an AlarmSettings model from an AlarmSettingsData record. With labels enabled, the name
 * comes from the record's displayName; otherwise it is the device name looked up by id, and a null
 * name becomes an empty string.
 */
package app.mapper

import alarm.picture.AlarmPictureResolver
import app.model.AlarmSettings
import app.model2.AlarmSettingsData
import app.repository.AppPreferences
import app.repository.DeviceRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AlarmSettingsMapper : KoinComponent {

    private val preferences: AppPreferences by inject()
    private val labelRepository: DeviceRepository by inject()
    private val numberFormatter: AlarmPictureResolver by inject()

    fun toSettings(alarmSettingsData: AlarmSettingsData) = AlarmSettings(
        id = alarmSettingsData.id,
        name = (
                if (preferences.isLabelsEnabled) alarmSettingsData.displayName
                else labelRepository.getDeviceName(alarmSettingsData.id)
                ) ?: "",
        used = alarmSettingsData.used,
        isSensorAlarm = alarmSettingsData.isSensorAlarm,
        isPersonRequired = alarmSettingsData.isPersonRequired,
        defaultPictureUrl = numberFormatter.resolvePictureUrl(
            alarmSettingsData.defaultPictureUrl.orEmpty().let {
                // A blank path stays empty rather than becoming the bare base URL, and either
                // result is then passed to resolvePictureUrl.
                if (it.isBlank()) "" else preferences.baseUrl + it
            }
        )
    )

}
