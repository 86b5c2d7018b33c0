package settingsusecase

import app.repository.SystemInfoRepository

/**
 * Triggers a suspend load of SMTP settings through the system info repository and returns nothing.
 */
class SettingsSyncUseCase(
    private val settingsRepository: SystemInfoRepository
) {
    suspend fun syncSettings() {
        settingsRepository.loadSmtpSettings()
    }
}
