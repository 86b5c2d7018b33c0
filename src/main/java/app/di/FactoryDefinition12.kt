/*
 * Creates LocationSearchViewModel, resolving its one constructor argument from the Koin scope.
 */
package app.di

import org.koin.core.definition.Definition
import app.usecase3.LocationSearchViewModel

val LocationSearchViewModelDefinition: Definition<LocationSearchViewModel> = {
    LocationSearchViewModel(get())
}
