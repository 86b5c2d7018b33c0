package app.di

import app.mapper.LocationMapper
import org.koin.core.scope.Scope

/**
 * No dependencies; the scope and the second argument are unused here.
 */
internal val SingleDefinition3: Function2<Scope, so.a_2, LocationMapper> = {
    scope: Scope, it: so.a_2 ->
    LocationMapper()
}
