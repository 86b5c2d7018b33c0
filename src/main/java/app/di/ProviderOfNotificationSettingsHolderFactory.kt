/*
 * Creates a NotificationSettingsHolder backed by the notification setting repository, which the
 * Koin scope performing the resolution must be able to supply.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settingsusecase.NotificationSettingsHolder

class ProviderOfNotificationSettingsHolderFactory : Function2<Scope, ParametersHolder, NotificationSettingsHolder> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationSettingsHolder {
        return NotificationSettingsHolder(
            notificationSettingRepository = scope.get(),
        )
    }
}
