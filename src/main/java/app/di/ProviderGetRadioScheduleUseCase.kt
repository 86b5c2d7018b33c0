/*
 * Koin definition that wraps the scope's ActuatorRepository in a new GetRadioScheduleUseCase each
 * time the function is invoked.
 */
package app.di

import app.repository.ActuatorRepository
import tags.GetRadioScheduleUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProviderGetRadioScheduleUseCase : Function2<Scope, ParametersHolder, GetRadioScheduleUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder) = GetRadioScheduleUseCase(scope.get<ActuatorRepository>())
}
