/*
 * Serves smartwatch data through the UserRepository interface. A Retrofit service is built once
 * per repository, and each getUser call wraps a fresh NetworkBoundResource2 around it, mapping its
 * payload to a Smartwatch.
 */
package app.repository2

import androidx.lifecycle.LiveData
import api.SmartwatchService
import app.core.Resource
import app.mapper.SmartwatchMapper
import app.model.Smartwatch
import app.model2.SmartwatchData
import app.network.ApiClient
import app.network.ApiResponse
import app.repository.UserRepository
import app.search.NetworkBoundResource2

class SmartwatchRepositoryImpl(networkInstance: ApiClient, val smartwatchMapper: SmartwatchMapper) :
    UserRepository {

    private val smartwatchService = networkInstance.retrofit.create(
        SmartwatchService::class.java
    )

    override fun getUser(uid: String): LiveData<Resource<Smartwatch>> {
        return object : NetworkBoundResource2<Smartwatch, SmartwatchData>() {
            /**
             * Despite its name, this returns the remote service call for the given uid.
             */
            override fun loadFromDb(): LiveData<ApiResponse<SmartwatchData>> {
                return smartwatchService.getSmartwatch(uid)
            }

            override fun mapRequestToResult(item: SmartwatchData?): Smartwatch? {
                // A missing payload stays null instead of reaching the mapper.
                return if (item != null) smartwatchMapper.toSmartwatch(item) else null
            }
        }.getResultData()
    }
}
