/*
 * Gives the recipient selection screen LiveData of login groups and used roles by forwarding to
 * its injected sources. It holds no state of its own.
 */
package app.message.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.model.Group
import app.model.Role
import app.repository.DeviceRepository
import app.usecase3.GroupsUseCase
import app.usecase3.RoleListViewModel
import app.core.Resource

class RecipientsViewModel(
        private val getLoginGroups: GroupsUseCase,
        private val getUsedRoles: RoleListViewModel,
        private val enumRepository: DeviceRepository
) : ViewModel() {

    /**
     * Each call returns whatever the source provides; the fragment observes it once per view in
     * onViewCreated.
     */
    fun getLoginGroups(): LiveData<Resource<List<Group>>> = getLoginGroups.getGroups()

    fun getUsedRoles(): LiveData<Resource<List<Role>>> = getUsedRoles.getRoles()
}
