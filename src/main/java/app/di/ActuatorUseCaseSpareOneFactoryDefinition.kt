package app.di

import app.repository.AdminActuatorRepository
import app.actuator.usecase.ActuatorUseCaseSpareOne

/**
 * Each call builds a new use case over AdminActuatorRepository.
 */
val ActuatorUseCaseSpareOneFactoryDefinition: vo.a_2.(so.a_2) -> ActuatorUseCaseSpareOne =
        { ActuatorUseCaseSpareOne(e(AdminActuatorRepository::class, null, null)) }
