/*
 * Creates a NotificationSettingsHolder over AlarmRepository2, which is a different type from
 * AlarmRepository, resolved from the Koin scope.
 */
package app.di

import app.repository.AlarmRepository2
import settingsusecase.NotificationSettingsHolder

val NotificationSettingsHolderFactoryDefinition: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> NotificationSettingsHolder =
        { NotificationSettingsHolder(get(AlarmRepository2::class, null, null)) }
