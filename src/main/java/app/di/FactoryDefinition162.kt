package app.di

import app.repository.ActuatorRepository
import app.tags4.TagListViewModel
import org.koin.core.scope.Scope

/**
 * Same ActuatorRepository lookup as SearchTagsUseCase in FactoryDefinition9.
 */
internal val FactoryDefinition162: Function2<Scope, so.a_2, TagListViewModel> = {
    scope: Scope, it: so.a_2 ->
    TagListViewModel(scope.get<ActuatorRepository>(ActuatorRepository::class, null, null))
}
