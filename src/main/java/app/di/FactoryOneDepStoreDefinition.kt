/*
 * Builds an AlarmSettingsUseCase from the alarm settings repository resolved from the Koin scope.
 */
package app.di

import app.usecase3.AlarmSettingsUseCase
import org.koin.core.definition.Definition

val FactoryOneDepStoreDefinition: Definition<AlarmSettingsUseCase> = {
    AlarmSettingsUseCase(
        alarmSettingsRepository = get()
    )
}
