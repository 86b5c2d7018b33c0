package app.repository

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AccessRight

/**
 * Values are AccessRight items, not groups; each emission is wrapped in Resource.
 */
interface AdminGroupRepository {
    /**
     * Returns the list of access rights.
     */
    fun getGroups(): LiveData<Resource<List<AccessRight>>>
}
