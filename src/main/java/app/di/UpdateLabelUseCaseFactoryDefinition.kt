/*
 * Creates an UpdateLabelUseCase over VisitorRepository, the same repository type that
 * GetAllLabelsUseCase receives.
 */
package app.di

import app.repository.VisitorRepository
import app.labels.UpdateLabelUseCase

val UpdateLabelUseCaseFactoryDefinition: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> UpdateLabelUseCase =
        { UpdateLabelUseCase(get(VisitorRepository::class, null, null)) }
