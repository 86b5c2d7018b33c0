/*
 * Creates an ActuatorUseCaseSpareOne around the AdminActuatorRepository resolved from the Koin
 * scope, and does not use the parameters holder.
 */
package app.di

import app.repository.AdminActuatorRepository
import app.actuator.usecase.ActuatorUseCaseSpareOne

val ActuatorUseCaseSpareOneFactoryDefinition: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> ActuatorUseCaseSpareOne =
        { ActuatorUseCaseSpareOne(get(AdminActuatorRepository::class, null, null)) }
