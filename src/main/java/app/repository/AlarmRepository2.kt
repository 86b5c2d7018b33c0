package app.repository

import app.escalation.EscalationSetting

/**
 * The notification settings (escalation steps) per alarm type.
 */
interface AlarmRepository2 {
    suspend fun loadNotificationSettings(): Boolean
    fun getAlarms(alarmType: Int): List<EscalationSetting>
}
