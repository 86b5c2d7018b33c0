/*
 * Builds AdminContactDataRepository from three Koin-resolved dependencies, yielding it typed as
 * AdminContactRepository for its callers.
 */
package app.di

import app.repository2.AdminContactDataRepository
import org.koin.core.definition.Definition
import app.repository.AdminContactRepository

val AdminContactRepositoryDefinition: Definition<AdminContactRepository> = {
    AdminContactDataRepository(get(), get(), get())
}
