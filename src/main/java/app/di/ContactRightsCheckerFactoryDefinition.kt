/*
 * Creates a ContactRightsChecker, which needs nothing from the scope.
 */
package app.di

import app.rights.ContactRightsChecker

val ContactRightsCheckerFactoryDefinition: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> ContactRightsChecker =
        { ContactRightsChecker() }
