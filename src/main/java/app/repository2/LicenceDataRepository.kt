/*
 * Answers permission questions and reads the site licence state from the licence and site-config
 * APIs. canRead, canWrite and canAdmin each wrap one LicenceApi call in a NetworkBoundResource2
 * whose transform passes the Boolean through unchanged. Each call builds a fresh LiveData, and
 * this class keeps no cache of its own. getSiteLicenceAsync is a suspend call that decodes the
 * site config into a LicenceState and falls back to Unknown for both fields.
 */
package app.repository2

import androidx.lifecycle.LiveData
import api.LicenceApi
import api.SiteConfigApi
import app.core.Resource
import app.model.FreezeStatus
import app.model.LicenceStatus
import app.network.ApiClient
import app.network.ApiResponse
import app.repository.PermissionRepository
import app.search.FileLogger
import app.search.NetworkBoundResource2
import licence.LicenceState

class LicenceDataRepository(networkInstance: ApiClient) : PermissionRepository {
    val licenceApi = networkInstance.retrofit.create(LicenceApi::class.java)
    private val siteConfigApi = networkInstance.retrofit.create(SiteConfigApi::class.java)

    /**
     * Read permission is answered by getMaxSessionsPartner, write by getMaxUsers and admin by
     * getMaxSessions.
     */
    override fun canRead(): LiveData<Resource<Boolean>> {
        return object : NetworkBoundResource2<Boolean, Boolean>() {
            override fun fetchFromNetwork(): LiveData<ApiResponse<Boolean>> {
                return licenceApi.getMaxSessionsPartner()
            }

            /**
             * Network and result types are both Boolean, so no conversion is needed.
             */
            override fun transform(item: Boolean): Boolean {
                return item
            }
        }.getResultData()
    }

    override fun canWrite(): LiveData<Resource<Boolean>> {
        return object : NetworkBoundResource2<Boolean, Boolean>() {
            override fun fetchFromNetwork(): LiveData<ApiResponse<Boolean>> {
                return licenceApi.getMaxUsers()
            }

            override fun transform(item: Boolean): Boolean {
                return item
            }
        }.getResultData()
    }

    override fun canAdmin(): LiveData<Resource<Boolean>> {
        return object : NetworkBoundResource2<Boolean, Boolean>() {
            override fun fetchFromNetwork(): LiveData<ApiResponse<Boolean>> {
                return licenceApi.getMaxSessions()
            }

            override fun transform(item: Boolean): Boolean {
                return item
            }
        }.getResultData()
    }

    /**
     * Must be called from a coroutine, because the site-config request is a suspend call.
     */
    override suspend fun getSiteLicenceAsync(): LicenceState {
        var siteConfig = siteConfigApi.getSiteConfig()

        if (siteConfig.isSuccessful) {
            val siteInfo = siteConfig.body()
            if (siteInfo != null) {
                // The status code goes through FreezeStatus.factory.fromCode and the type through
                // LicenceStatus.fromCode. The two fields are decoded independently.
                return LicenceState(FreezeStatus.factory.fromCode(siteInfo.licenceStatus), LicenceStatus.fromCode(siteInfo.licenceType))
            }
        } else {
            FileLogger.logConnectivity("SiteConfigDataRepository::getSiteLicenceAsync - timeout")
        }
        // This fallback is reached both when the request fails and when a successful response has
        // no body. Only the failure case is logged.
        return LicenceState(FreezeStatus.Unknown, LicenceStatus.Unknown)
    }
}
