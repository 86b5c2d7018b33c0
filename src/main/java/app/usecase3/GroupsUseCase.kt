/*
 * Hands back the admin alarm repository's getAlarmGroups LiveData unchanged, as a resource
 * wrapping the list of groups.
 */
package app.usecase3

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Group
import app.repository.AdminAlarmRepository

class GroupsUseCase(private val groupRepository: AdminAlarmRepository) {
    fun getGroups(): LiveData<Resource<List<Group>>> {
        return groupRepository.getAlarmGroups()
    }
}
