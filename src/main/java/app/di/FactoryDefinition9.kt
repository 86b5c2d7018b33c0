/*
 * Builds SearchTagsUseCase from the default ActuatorRepository, which TagListViewModel in
 * FactoryDefinition162 also receives from the scope.
 */
package app.di

import app.repository.ActuatorRepository
import org.koin.core.scope.Scope
import tags.SearchTagsUseCase

internal val FactoryDefinition9: Function2<Scope, org.koin.core.parameter.ParametersHolder, SearchTagsUseCase> = {
    scope: Scope, it: org.koin.core.parameter.ParametersHolder ->
    SearchTagsUseCase(scope.get<ActuatorRepository>(ActuatorRepository::class, null, null))
}
