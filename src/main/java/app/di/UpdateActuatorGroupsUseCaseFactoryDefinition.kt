package app.di

import app.repository.AdminActuatorRepository
import app.actuator.usecase.UpdateActuatorGroupsUseCase

/**
 * Each call builds a new use case over AdminActuatorRepository.
 */
val UpdateActuatorGroupsUseCaseFactoryDefinition: vo.a_2.(so.a_2) -> UpdateActuatorGroupsUseCase =
        {
            UpdateActuatorGroupsUseCase(e(AdminActuatorRepository::class, null, null))
        }
