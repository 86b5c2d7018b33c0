/*
 * Builds RefreshLocationIfNeeded from a LocationExistenceChecker and a LocationUseCase, both taken
 * from the scope; the checker is the type that FactoryDefinition112 creates over LocationSource.
 */
package app.di

import app.location.LocationExistenceChecker
import app.usecase.LocationUseCase
import org.koin.core.scope.Scope
import refresh.usecase.RefreshLocationIfNeeded

internal val FactoryDefinition3: Function2<Scope, org.koin.core.parameter.ParametersHolder, RefreshLocationIfNeeded> = {
    scope: Scope, it: org.koin.core.parameter.ParametersHolder ->
    RefreshLocationIfNeeded(scope.get<LocationExistenceChecker>(LocationExistenceChecker::class, null, null),
            scope.get<LocationUseCase>(LocationUseCase::class, null, null))
}
