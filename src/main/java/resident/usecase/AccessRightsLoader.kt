/*
 * Passes straight through to AdminGroupRepository.getGroups and returns its LiveData of access
 * rights with no transformation or caching.
 */
package resident.usecase

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AccessRight
import app.repository.AdminGroupRepository

class AccessRightsLoader(private val accessRightsRepository: AdminGroupRepository) {
    fun load(): LiveData<Resource<List<AccessRight>>> {
        return accessRightsRepository.getGroups()
    }
}
