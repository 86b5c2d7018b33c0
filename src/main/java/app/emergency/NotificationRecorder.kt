package app.emergency

import android.content.Context
import app.repository.UserProfileSource

/**
 * Keeps a record of the alarm sounds played for the logged-in user: how many, and when the last
 * one was played.
 */
class NotificationRecorder(
    private val context: Context,
    private val userProfileSource: UserProfileSource
) {
    private val preferences by lazy { context.getSharedPreferences("notification_recorder", Context.MODE_PRIVATE) }

    fun onNotificationPlayed() {
        val user = userProfileSource.getUserId()
        preferences.edit()
            .putLong("last_played_$user", System.currentTimeMillis())
            .putInt("played_count_$user", preferences.getInt("played_count_$user", 0) + 1)
            .apply()
    }
}
