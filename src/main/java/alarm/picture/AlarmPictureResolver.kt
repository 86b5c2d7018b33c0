package alarm.picture

import app.repository.AppPreferences

/**
 * Rewrites picture urls into the System/Alarms path and drops the _White suffix.
 */
class AlarmPictureResolver(private val preferencesRepository: AppPreferences) {
    fun resolvePictureUrl(pictureUrl: String): String {
        return if (!preferencesRepository.isAlarmPictureRewriteEnabled()
            || !pictureUrl.contains("System/Alarms")
        ) {
            pictureUrl.replace("System", "System/Alarms").replace("_White.png", ".png")
        } else {
            pictureUrl
        }
    }
}
