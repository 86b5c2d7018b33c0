/*
 * Creates an UpdateActuatorGroupsUseCase around the AdminActuatorRepository resolved from the Koin
 * scope, and ignores injected parameters.
 */
package app.di

import app.repository.AdminActuatorRepository
import app.actuator.usecase.UpdateActuatorGroupsUseCase

val UpdateActuatorGroupsUseCaseFactoryDefinition: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> UpdateActuatorGroupsUseCase =
        {
            UpdateActuatorGroupsUseCase(get(AdminActuatorRepository::class, null, null))
        }
