/*
 * Builds an ObserveActuatorByIdUseCase for Koin from the AdminActuatorRepository in the scope.
 * ObserveFilteredActuatorsUseCaseFactory builds its use case from the same repository type.
 */
package app.di

import app.actuator.usecase.ObserveActuatorByIdUseCase
import kotlin.jvm.internal.Lambda
import app.repository.AdminActuatorRepository

internal object ObserveActuatorByIdUseCaseFactory : Lambda<ObserveActuatorByIdUseCase>(2),
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ObserveActuatorByIdUseCase> {
    /**
     * Only the scope is read, and any parameters supplied at injection time are ignored.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): ObserveActuatorByIdUseCase = ObserveActuatorByIdUseCase(
        scope.get(AdminActuatorRepository::class, null, null) as AdminActuatorRepository
    )
}
