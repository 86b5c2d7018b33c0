/*
 * Builds a RemoveLabelUseCase over the visitor repository that Koin resolves by type.
 */
package app.di

import app.labels.RemoveLabelUseCase
import org.koin.core.definition.Definition

val FactoryOneDepRepositoryDefinition: Definition<RemoveLabelUseCase> = {
    RemoveLabelUseCase(
        visitorRepository = get()
    )
}
