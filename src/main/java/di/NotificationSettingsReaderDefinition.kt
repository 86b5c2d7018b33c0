/*
 * Creates a NotificationSettingsReader from the scope's NotificationSettingsRepository and passes
 * it as notificationSettingRepository; this class comes from the top-level repository package, not
 * from app.repository.
 */
package di

import repository.NotificationSettingsRepository
import settingsusecase.NotificationSettingsReader

internal object NotificationSettingsReaderDefinition :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, NotificationSettingsReader> {
    override fun invoke(
        p1: org.koin.core.scope.Scope,
        p2: org.koin.core.parameter.ParametersHolder
    ): NotificationSettingsReader {
        return NotificationSettingsReader(notificationSettingRepository = p1.get(NotificationSettingsRepository::class, null, null))
    }
}
