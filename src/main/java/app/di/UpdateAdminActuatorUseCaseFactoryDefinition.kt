package app.di

import app.repository.AdminActuatorRepository
import app.actuator.usecase.UpdateAdminActuatorUseCase

/**
 * Each call builds a new use case; the parameter goes unused.
 */
val UpdateAdminActuatorUseCaseFactoryDefinition: vo.a_2.(so.a_2) -> UpdateAdminActuatorUseCase =
        { UpdateAdminActuatorUseCase(e(AdminActuatorRepository::class, null, null)) }
