package app.repository

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.HelpVideo

/**
 * Items emitted are HelpVideo values wrapped in Resource.
 */
interface VisitorGroupRepository {
    /**
     * Returns the list of help videos.
     */
    fun getVisitorGroups(): LiveData<Resource<List<HelpVideo>>>
}
