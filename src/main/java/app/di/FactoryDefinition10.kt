/*
 * Creates SearchVisitorsUseCase; Koin resolves its one argument by the parameter's type.
 */
package app.di

import org.koin.core.definition.Definition
import visitor.SearchVisitorsUseCase

val SearchVisitorsUseCase: Definition<SearchVisitorsUseCase> = { SearchVisitorsUseCase(get()) }
