/*
 * Builds an ObserveActuatorStatusUseCase over the AdminActuatorRepository resolved by type, the
 * same type the detail use case uses; each invoke constructs a new use case and ignores
 * parameters.
 */
package app.di

import app.actuator.usecase.ObserveActuatorStatusUseCase
import app.repository.AdminActuatorRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ObserveActuatorStatusUseCaseFactory : Lambda<ObserveActuatorStatusUseCase>(2), Function2<Scope, ParametersHolder, ObserveActuatorStatusUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ObserveActuatorStatusUseCase =
        ObserveActuatorStatusUseCase(scope.get<AdminActuatorRepository>(AdminActuatorRepository::class, null, null))
}
