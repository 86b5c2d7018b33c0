/*
 * Returns the repository's site LiveData directly, wrapped in Resource, without changing it.
 */
package app.siteinfo

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.SiteInfo
import app.repository.AdminSiteRepository

class SiteInfoViewModel(
    private val siteInfoRepository: AdminSiteRepository
) {
    fun getSiteInfo(): LiveData<Resource<SiteInfo?>> = siteInfoRepository.getSites()
}
