/*
 * Creates an AlarmWithCache backed by the AlarmRepository that the Koin scope resolves.
 */
package app.di

import app.repository.AlarmRepository
import app.usecase3.AlarmWithCache

val AlarmWithCacheFactoryDefinition: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> AlarmWithCache =
        { AlarmWithCache(get(AlarmRepository::class, null, null)) }
