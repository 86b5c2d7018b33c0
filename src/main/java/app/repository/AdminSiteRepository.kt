package app.repository

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.SiteInfo

/**
 * Emits a single SiteInfo, not a list.
 */
interface AdminSiteRepository {
    /**
     * Returns a LiveData object containing the site information.
     */
    fun getSites(): LiveData<Resource<SiteInfo?>>
}
