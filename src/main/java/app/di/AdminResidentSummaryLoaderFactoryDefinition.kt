/*
 * Creates an AdminResidentSummaryLoader wired to the ResidentRepository that the receiving Koin
 * scope resolves, and ignores injected parameters.
 */
package app.di

import app.repository.ResidentRepository
import resident.usecase.AdminResidentSummaryLoader

val AdminResidentSummaryLoaderFactoryDefinition: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> AdminResidentSummaryLoader =
        { AdminResidentSummaryLoader(get(ResidentRepository::class, null, null)) }
