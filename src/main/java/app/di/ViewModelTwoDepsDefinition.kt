/*
 * Builds a UserSelectionViewModel from the logins use case and the preferences repository, both
 * resolved from Koin by type.
 */
package app.di

import org.koin.core.definition.Definition
import user.selection.UserSelectionViewModel

val ViewModelTwoDepsDefinition: Definition<UserSelectionViewModel> = {
    UserSelectionViewModel(
        getLoginsUseCase = get(),
        preferencesRepository = get()
    )
}
