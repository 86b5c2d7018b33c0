/*
 * Builds RightDataRepository from three Koin-resolved dependencies and yields it typed as
 * RightsRepository.
 */
package app.di

import app.repository2.RightDataRepository
import org.koin.core.definition.Definition
import app.repository.RightsRepository

val RightsRepositoryDefinition: Definition<RightsRepository> = {
    RightDataRepository(get(), get(), get())
}
