/*
 * Creates ContactableRepository, taking its single constructor argument from the Koin scope.
 */
package app.di

import contact.ContactableRepository
import org.koin.core.definition.Definition

val ContactableRepository: Definition<ContactableRepository> = { ContactableRepository(get()) }
