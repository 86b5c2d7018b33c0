/*
 * Builds an ObserveFilteredActuatorsUseCase for Koin by resolving the AdminActuatorRepository from
 * the scope and passing it as the only constructor argument.
 */
package app.di

import app.actuator.usecase.ObserveFilteredActuatorsUseCase
import kotlin.jvm.internal.Lambda
import app.repository.AdminActuatorRepository

internal object ObserveFilteredActuatorsUseCaseFactory : Lambda<ObserveFilteredActuatorsUseCase>(2),
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ObserveFilteredActuatorsUseCase> {
    /**
     * If the scope has no AdminActuatorRepository definition, the lookup throws before the use
     * case is created.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): ObserveFilteredActuatorsUseCase = ObserveFilteredActuatorsUseCase(
        scope.get(AdminActuatorRepository::class, null, null) as AdminActuatorRepository
    )
}
