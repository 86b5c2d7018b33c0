/*
 * Exposes the login groups from GroupsUseCase as LiveData for the group-selection screen, and each
 * read of groups calls getGroups again.
 */
package login.groupselection

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.model.Group
import app.core.Resource
import app.usecase3.GroupsUseCase

class GroupSelectionViewModel(getLoginGroups: GroupsUseCase) : ViewModel() {

    private val loginGroups: GroupsUseCase = getLoginGroups

    val groups: LiveData<Resource<List<Group>>>
        get() = loginGroups.getGroups()
}
