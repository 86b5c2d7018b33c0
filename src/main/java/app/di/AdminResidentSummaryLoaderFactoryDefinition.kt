package app.di

import app.repository.ResidentRepository
import resident.usecase.AdminResidentSummaryLoader

/**
 * The lambda's parameter is never read; each call builds a new loader.
 */
val AdminResidentSummaryLoaderFactoryDefinition: vo.a_2.(so.a_2) -> AdminResidentSummaryLoader =
        { AdminResidentSummaryLoader(e(ResidentRepository::class, null, null)) }
