/*
 * Creates SearchStationsUseCase, filling its only constructor argument from the Koin scope.
 */
package app.di

import org.koin.core.definition.Definition
import tags.SearchStationsUseCase

val SearchStationsUseCaseDefinition: Definition<SearchStationsUseCase> = { SearchStationsUseCase(get()) }
