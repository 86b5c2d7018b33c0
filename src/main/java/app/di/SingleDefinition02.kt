/*
 * Builds StaffDataRepository from seven Koin-resolved dependencies and yields it typed as
 * StaffRepository, so callers see only the interface type.
 */
package app.di

import app.repository2.StaffDataRepository
import org.koin.core.definition.Definition
import app.repository.StaffRepository

val StaffRepositoryDefinition: Definition<StaffRepository> = {
    StaffDataRepository(get(), get(), get(), get(), get(), get(), get())
}
