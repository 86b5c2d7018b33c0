/*
 * Creates TagViewModel, resolving its four constructor arguments from the Koin scope.
 */
package app.di

import org.koin.core.definition.Definition
import app.tags.TagViewModel

val TagViewModelDefinition: Definition<TagViewModel> = { TagViewModel(get(), get(), get(), get()) }
