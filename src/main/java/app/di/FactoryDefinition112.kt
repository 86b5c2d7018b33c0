package app.di

import app.location.LocationExistenceChecker
import app.repository.LocationSource
import org.koin.core.scope.Scope

/**
 * Only LocationSource is required; this checker then feeds RefreshLocationIfNeeded in
 * FactoryDefinition3.
 */
internal val FactoryDefinition112: Function2<Scope, so.a_2, LocationExistenceChecker> = {
    scope: Scope, it: so.a_2 ->
    LocationExistenceChecker(scope.get<LocationSource>(LocationSource::class, null, null))
}
