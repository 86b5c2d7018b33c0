/*
 * Fetches site information from the remote SiteConfigApi and converts the SiteInfoData payload
 * into the SiteInfo model for the AdminSiteRepository interface. getSites builds a
 * NetworkBoundResource2 whose loadFromDb supplies the API's LiveData and whose mapRequestToResult
 * does the conversion. getResultData then returns the LiveData of Resource that the caller
 * observes. Numeric licence codes become FreezeStatus and LicenceStatus values through fixed when
 * tables.
 */
package app.repository2

import androidx.lifecycle.LiveData
import api.SiteConfigApi
import app.core.Resource
import app.model.FreezeStatus
import app.model.LicenceStatus
import app.model.SiteInfo
import app.model2.SiteInfoData
import app.network.ApiClient
import app.network.ApiResponse
import app.repository.AdminSiteRepository
import app.search.NetworkBoundResource2

class DeviceInfoRepository(networkInstance: ApiClient) : AdminSiteRepository {

    private val deviceApi = networkInstance.retrofit.create(SiteConfigApi::class.java)

    override fun getSites(): LiveData<Resource<SiteInfo?>> {

        return object : NetworkBoundResource2<SiteInfo?, SiteInfoData?>() {

            override fun loadFromDb(): LiveData<ApiResponse<SiteInfoData?>> {
                // The data comes straight from the API call's LiveData. No local store is read
                // here.
                return deviceApi.fetchSites()
            }

            override fun mapRequestToResult(item: SiteInfoData?): SiteInfo? {
                // A null payload maps to a null SiteInfo. Missing fullName and version become
                // empty strings, while siteName, language and picture pass through unchanged.
                return item?.let { siteInfoData ->

                    SiteInfo(
                        siteName = siteInfoData.siteName,
                        siteFullName = siteInfoData.fullName.orEmpty(),
                        language = siteInfoData.language,
                        version = siteInfoData.version.orEmpty(),
                        picture = siteInfoData.picture,
                        licenceStatus = {
                            when (siteInfoData.licenceStatus) {
                                // The lambda is invoked at once by the trailing (). Any
                                // licenceStatus code not listed below, for example 0, falls to
                                // FreezeStatus.Unknown.
                                3241 -> FreezeStatus.NotReachable
                                3242 -> FreezeStatus.Unlicenced
                                3243 -> FreezeStatus.Licenced
                                3560 -> FreezeStatus.Valid
                                3561 -> FreezeStatus.Stop
                                3562 -> FreezeStatus.PhaseOut
                                3563 -> FreezeStatus.PreFreeze
                                3564 -> FreezeStatus.Frozen
                                3565 -> FreezeStatus.ForcedFrozen
                                else -> FreezeStatus.Unknown
                            }
                        }(),
                        licenceType = {
                            when (siteInfoData.licenceType) {
                                // licenceType follows the same pattern, but unlisted codes yield
                                // LicenceStatus.LicenceStatusCategory.
                                3251 -> LicenceStatus.ApprovedStatus
                                3252 -> LicenceStatus.RejectedStatus
                                3253 -> LicenceStatus.ExpiredStatus
                                3254 -> LicenceStatus.SuspendedStatus
                                3255 -> LicenceStatus.PendingStatus
                                3256 -> LicenceStatus.CancelledStatus
                                else -> LicenceStatus.LicenceStatusCategory
                            }
                        }()
                    )
                }
            }
        }.getResultData()
    }
}
