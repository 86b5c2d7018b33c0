/*
 * Creates a TagListViewModel over the default ActuatorRepository, the same repository type that
 * FactoryDefinition9 hands to SearchTagsUseCase.
 */
package app.di

import app.repository.ActuatorRepository
import app.tags4.TagListViewModel
import org.koin.core.scope.Scope

internal val FactoryDefinition162: Function2<Scope, org.koin.core.parameter.ParametersHolder, TagListViewModel> = {
    scope: Scope, it: org.koin.core.parameter.ParametersHolder ->
    TagListViewModel(scope.get<ActuatorRepository>(ActuatorRepository::class, null, null))
}
