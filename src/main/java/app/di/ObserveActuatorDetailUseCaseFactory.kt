/*
 * Creates an ObserveActuatorDetailUseCase from the unqualified AdminActuatorRepository in the
 * scope; the status use case resolves the same repository type, and parameters are ignored here.
 */
package app.di

import app.actuator.usecase.ObserveActuatorDetailUseCase
import app.repository.AdminActuatorRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ObserveActuatorDetailUseCaseFactory : Lambda<ObserveActuatorDetailUseCase>(2), Function2<Scope, ParametersHolder, ObserveActuatorDetailUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ObserveActuatorDetailUseCase =
        ObserveActuatorDetailUseCase(scope.get<AdminActuatorRepository>(AdminActuatorRepository::class, null, null))
}
