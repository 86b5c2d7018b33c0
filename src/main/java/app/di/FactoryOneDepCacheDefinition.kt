/*
 * Builds an AlarmSettingProvider around the alarm settings repository that Koin resolves by type.
 */
package app.di

import alarm.picture.AlarmSettingProvider
import org.koin.core.definition.Definition

val FactoryOneDepCacheDefinition: Definition<AlarmSettingProvider> = {
    AlarmSettingProvider(
        alarmSettingsRepository = get()
    )
}
