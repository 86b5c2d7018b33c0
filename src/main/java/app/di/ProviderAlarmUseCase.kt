/*
 * Builds an AlarmUseCase for Koin, passing it the AlarmRepository that the supplied scope
 * resolves.
 */
package app.di

import app.repository.AlarmRepository
import app.usecase.AlarmUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProviderAlarmUseCase : Function2<Scope, ParametersHolder, AlarmUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder) = AlarmUseCase(scope.get<AlarmRepository>())
}
