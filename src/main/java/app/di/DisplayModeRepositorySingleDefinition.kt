/*
 * Supplies DisplayModeRepository as a SessionStateHolder that is built with no dependencies from
 * the scope.
 */
package app.di

import app.repository.DisplayModeRepository
import app.repository2.SessionStateHolder

val DisplayModeRepositorySingleDefinition: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> DisplayModeRepository =
        { SessionStateHolder() }
