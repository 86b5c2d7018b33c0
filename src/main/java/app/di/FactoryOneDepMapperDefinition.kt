/*
 * Builds a CreateLabelUseCase, passing in the visitor repository that Koin resolves by type.
 */
package app.di

import app.labels.CreateLabelUseCase
import org.koin.core.definition.Definition

val FactoryOneDepMapperDefinition: Definition<CreateLabelUseCase> = {
    CreateLabelUseCase(
        visitorRepository = get()
    )
}
