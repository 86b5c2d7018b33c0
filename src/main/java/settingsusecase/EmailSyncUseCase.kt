/*
 * Triggers a suspend load of email settings from the site info repository and returns nothing.
 */
package settingsusecase

import app.repository.SiteInfoRepository

class EmailSyncUseCase(
    private val emailRepository: SiteInfoRepository
) {
    suspend fun syncEmails() {
        emailRepository.loadEmailSettings()
    }
}
