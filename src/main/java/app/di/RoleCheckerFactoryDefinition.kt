/*
 * Creates a RoleChecker that receives the AppPreferences resolved from the Koin scope.
 */
package app.di

import app.repository.AppPreferences
import app.access.RoleChecker

val RoleCheckerFactoryDefinition: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> RoleChecker =
        { RoleChecker(get(AppPreferences::class, null, null)) }
