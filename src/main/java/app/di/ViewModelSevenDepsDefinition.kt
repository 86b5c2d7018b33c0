package app.di

import org.koin.core.definition.Definition
import search.SearchViewModel

/**
 * Seven lookups by type. None of them reads the parameters passed to the definition.
 */
val ViewModelSevenDepsDefinition: Definition<SearchViewModel> = {
    SearchViewModel(
        enumViewModel = get(),
        rightsRepository = get(),
        rightsChecker = get(),
        filterContactables = get(),
        searchFilter = get(),
        contactablesCheck = get(),
        alarmRepository = get()
    )
}
