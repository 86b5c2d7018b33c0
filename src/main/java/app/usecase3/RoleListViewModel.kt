/*
 * Returns the repository's profiles LiveData as the role list, without filtering.
 */
package app.usecase3

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Role
import app.repository.ProfileRepository

class RoleListViewModel(private val roleRepository: ProfileRepository) {
    fun getRoles(): LiveData<Resource<List<Role>>> = roleRepository.getProfiles()
}
