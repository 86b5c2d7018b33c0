/*
 * Creates a ContactEntryChecker with no dependencies, so each call of the lambda yields a new
 * instance.
 */
package app.di

import app.rights.ContactEntryChecker

val ContactEntryCheckerFactoryDefinition: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> ContactEntryChecker =
        { ContactEntryChecker() }
