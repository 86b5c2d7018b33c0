package alarm.picture

import app.repository.AppPreferences

/**
 * Rewrites picture urls into the System/Alarms path and drops the _White suffix.
 */
class AlarmPictureResolver(private val preferencesRepository: AppPreferences) {
    fun resolvePictureUrl(pictureUrl: String): String {
        // Urls already in System/Alarms are left as they are, so the segment is never doubled.
        return if (!pictureUrl.contains("System/Alarms")) {
            pictureUrl.replace("System", "System/Alarms").replace("_White.png", ".png")
        } else {
            pictureUrl
        }
    }
}
