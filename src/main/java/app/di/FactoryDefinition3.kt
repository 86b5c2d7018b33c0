package app.di

import app.location.LocationExistenceChecker
import app.usecase.LocationUseCase
import org.koin.core.scope.Scope
import refresh.usecase.RefreshLocationIfNeeded

/**
 * Resolving this also resolves LocationExistenceChecker, which FactoryDefinition112 builds from
 * LocationSource.
 */
internal val FactoryDefinition3: Function2<Scope, so.a_2, RefreshLocationIfNeeded> = {
    scope: Scope, it: so.a_2 ->
    RefreshLocationIfNeeded(scope.get<LocationExistenceChecker>(LocationExistenceChecker::class, null, null),
            scope.get<LocationUseCase>(LocationUseCase::class, null, null))
}
