/*
 * Builds a GroupSelectionViewModel whose single dependency, getLoginGroups, Koin resolves by type.
 */
package app.di

import login.groupselection.GroupSelectionViewModel
import org.koin.core.definition.Definition

val ViewModelOneDepDefinition: Definition<GroupSelectionViewModel> = {
    GroupSelectionViewModel(
        getLoginGroups = get()
    )
}
