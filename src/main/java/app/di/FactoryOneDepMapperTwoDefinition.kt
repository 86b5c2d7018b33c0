/*
 * Builds an ActuatorUseCaseSpareTwo backed by the actuator repository that Koin resolves by its
 * type.
 */
package app.di

import app.actuator.usecase.ActuatorUseCaseSpareTwo
import org.koin.core.definition.Definition

val FactoryOneDepMapperTwoDefinition: Definition<ActuatorUseCaseSpareTwo> = {
    ActuatorUseCaseSpareTwo(
        actuatorRepository = get()
    )
}
