/*
 * Caches escalation settings by alarm type. loadNotificationSettings fetches them through a
 * Retrofit service and replaces the whole map, and getAlarms reads from that map, giving an empty
 * list for any type that has not been loaded.
 */
package notification2

import api.NotificationSettingsApi
import app.escalation.EscalationSetting
import app.mapper.NotificationSettingsMapper
import app.network.ApiClient
import app.repository.AlarmRepository2

class NotificationSettingDataRepository(networkInstance: ApiClient, private val notificationSettingMapper: NotificationSettingsMapper) :
    AlarmRepository2 {
    private val notificationSettings = HashMap<Int, List<EscalationSetting>>()
    private val service: NotificationSettingsApi =
        networkInstance.retrofit.create(NotificationSettingsApi::class.java)

    override suspend fun loadNotificationSettings() : Boolean {
        val response = service.getNotificationSettings()
        if (response.isSuccessful) {
            // An empty body returns false before clear(), so settings loaded earlier are kept.
            val value = response.body() ?: return false
            notificationSettings.clear()
            notificationSettings.putAll(notificationSettingMapper.mapNotificationSettings(value))
            return true
        }
        return false
    }

    override fun getAlarms(alarmType: Int): List<EscalationSetting> {
        return notificationSettings[alarmType] ?: emptyList()
    }
}
