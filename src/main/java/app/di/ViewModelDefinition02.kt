/*
 * Creates EditTagViewModel, resolving all seven constructor arguments from Koin by parameter type.
 */
package app.di

import app.tagedit.EditTagViewModel
import org.koin.core.definition.Definition

val EditTagViewModelDefinition: Definition<EditTagViewModel> = {
    EditTagViewModel(get(), get(), get(), get(), get(), get(), get())
}
