/*
 * Koin definition that constructs an AlarmSettingsHolder around the LocationRepository taken from
 * the resolving scope, making a new holder on each invocation.
 */
package app.di

import app.repository.LocationRepository
import app.usecase3.AlarmSettingsHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProviderAlarmSettingsHolder : Function2<Scope, ParametersHolder, AlarmSettingsHolder> {
    override fun invoke(scope: Scope, params: ParametersHolder) = AlarmSettingsHolder(scope.get<LocationRepository>())
}
