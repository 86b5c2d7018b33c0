/*
 * Builds a SearchViewModel from seven Koin-resolved dependencies, including the rights repository,
 * the contactable filter and search use cases, and the active alarms use case.
 */
package app.di

import org.koin.core.definition.Definition
import search.SearchViewModel

val ViewModelSevenDepsDefinition: Definition<SearchViewModel> = {
    SearchViewModel(
        getEnum = get(),
        rightRepository = get(),
        shouldAppearAccordingToRightsUseCase = get(),
        filterContactablesForSearchUseCase = get(),
        searchContactablesUseCase = get(),
        loadContactable = get(),
        activeAlarmsUseCase = get()
    )
}
