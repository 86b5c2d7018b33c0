package app.di

import label.RemoveLabelUseCase
import org.koin.core.definition.Definition

/**
 * visitorRepository resolves by the constructor's parameter type from the scope.
 */
val FactoryOneDepRepositoryDefinition: Definition<RemoveLabelUseCase> = {
    RemoveLabelUseCase(
        visitorRepository = get()
    )
}
