/*
 * Creates an UpdateAdminActuatorUseCase over the scope's AdminActuatorRepository, the same
 * dependency type the other actuator use cases receive.
 */
package app.di

import app.repository.AdminActuatorRepository
import app.actuator.usecase.UpdateAdminActuatorUseCase

val UpdateAdminActuatorUseCaseFactoryDefinition: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> UpdateAdminActuatorUseCase =
        { UpdateAdminActuatorUseCase(get(AdminActuatorRepository::class, null, null)) }
