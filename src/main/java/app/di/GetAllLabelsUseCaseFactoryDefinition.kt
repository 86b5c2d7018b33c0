/*
 * Creates a GetAllLabelsUseCase and hands it the VisitorRepository resolved from the Koin scope.
 */
package app.di

import app.repository.VisitorRepository
import app.labels.GetAllLabelsUseCase

val GetAllLabelsUseCaseFactoryDefinition: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> GetAllLabelsUseCase =
        { GetAllLabelsUseCase(get(VisitorRepository::class, null, null)) }
