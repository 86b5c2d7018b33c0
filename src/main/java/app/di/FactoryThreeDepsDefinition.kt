/*
 * Builds a FilterContactablesForSearch from three Koin-resolved dependencies: isPersonVisible, the
 * contactable repository and the preferences repository, each matched by parameter type.
 */
package app.di

import contact.search.FilterContactablesForSearch
import org.koin.core.definition.Definition

val FactoryThreeDepsDefinition: Definition<FilterContactablesForSearch> = {
    FilterContactablesForSearch(
        isPersonVisible = get(),
        contactableRepository = get(),
        preferencesRepository = get()
    )
}
