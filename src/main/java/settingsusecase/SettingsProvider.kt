/*
 * Returns SMTP settings from one of two sources, chosen by the site-settings preference on every
 * call. When the preference is off, it builds them from user profile fields. When it is on, it
 * takes them from the system info repository.
 */
package settingsusecase

import app.model.SmtpSettings
import app.repository.AppPreferences
import app.repository.SystemInfoRepository
import app.repository.UserProfileSource

class SettingsProvider(
    private val preferencesRepository: AppPreferences,
    private val generalSettings: UserProfileSource,
    private val settingsRepository: SystemInfoRepository
) {
    fun getSettings(): SmtpSettings {
        if (!preferencesRepository.isSiteSettingsEnabled()) {
            // Legacy settings are assembled from the general settings
            return SmtpSettings(
                -1,
                "Legacy",
                generalSettings.getUserCode(),
                generalSettings.getUserEmail(),
                generalSettings.getUserName(),
                generalSettings.getUserId(),
                generalSettings.isUserLocked(),
                generalSettings.isUserEnabled()
            )
        }
        return settingsRepository.getSystemInfo()
    }
}
