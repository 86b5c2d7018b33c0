/*
 * Creates PersonNameCheck, with its single dependency looked up in the Koin scope.
 */
package app.di

import org.koin.core.definition.Definition
import app.usecase3.PersonNameCheck

val PersonNameCheckDefinition: Definition<PersonNameCheck> = { PersonNameCheck(get()) }
