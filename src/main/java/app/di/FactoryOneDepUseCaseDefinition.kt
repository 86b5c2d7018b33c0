/*
 * Builds an UpdateAdminActuatorTagsUseCase, injecting the actuator repository that Koin resolves
 * from its scope by parameter type.
 */
package app.di

import app.actuator.usecase.UpdateAdminActuatorTagsUseCase
import org.koin.core.definition.Definition

val FactoryOneDepUseCaseDefinition: Definition<UpdateAdminActuatorTagsUseCase> = {
    UpdateAdminActuatorTagsUseCase(
        actuatorRepository = get()
    )
}
