/*
 * Resolves a string for each AlarmAction subtype. When site settings are disabled, it reads a
 * value from the user profile source. Otherwise, it looks up site info by a fixed id per subtype
 * and returns its email. The preference is checked on every call.
 */
package settingsusecase

import app.model.AlarmAction
import app.repository.AppPreferences
import app.repository.SiteInfoRepository
import app.repository.UserProfileSource

class PhotoUrlResolver(
    private val preferencesRepository: AppPreferences,
    private val emailRepository: SiteInfoRepository,
    private val generalSettingRepository: UserProfileSource
) {

    fun getPhotoUrl(photoMode: AlarmAction): String? {
        // The when has no else branch, so a new AlarmAction subtype needs a branch here.
        return when (photoMode) {
            is AlarmAction.Snooze -> {
                if (!preferencesRepository.isSiteSettingsEnabled()) {
                    generalSettingRepository.getUserLogin()
                }
                else
                {
                    // If getSiteInfo returns null, the safe call makes the result null rather than
                    // falling back to the profile value.
                    val email = emailRepository.getSiteInfo(2017)
                    email?.email
                }
            }
            is AlarmAction.Dismissal -> {
                if (!preferencesRepository.isSiteSettingsEnabled()) {
                    generalSettingRepository.getUserAddress()
                }
                else
                {
                    val email = emailRepository.getSiteInfo(2038)
                    email?.email
                }
            }
            is AlarmAction.Escalation -> {
                if (!preferencesRepository.isSiteSettingsEnabled()) {
                    generalSettingRepository.getUserLocale()
                }
                else
                {
                    val email = emailRepository.getSiteInfo(2039)
                    email?.email
                }
            }
        }
    }
}
