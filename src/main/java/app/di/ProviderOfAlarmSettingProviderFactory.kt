/*
 * Creates an AlarmSettingProvider backed by the alarm settings repository that the resolving Koin
 * scope supplies.
 */
package app.di

import alarm.picture.AlarmSettingProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProviderOfAlarmSettingProviderFactory : Function2<Scope, ParametersHolder, AlarmSettingProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AlarmSettingProvider {
        return AlarmSettingProvider(
            alarmSettingsRepository = scope.get(),
        )
    }
}
