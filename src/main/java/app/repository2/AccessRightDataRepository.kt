/*
 * Provides the admin-group list by fetching access rights over the network and returning them as
 * LiveData of Resource. getGroups builds a one-off NetworkBoundResource2 whose loadFromDb issues
 * the AccessRightApi request and whose mapRequestToResult converts each AccessRightData with the
 * injected mapper, then hands back that object's resultData.
 */
package app.repository2

import androidx.lifecycle.LiveData
import api.AccessRightApi
import app.core.Resource
import app.mapper.AccessRightMapper
import app.model.AccessRight
import app.model2.AccessRightData
import app.network.ApiClient
import app.network.ApiResponse
import app.repository.AdminGroupRepository
import app.search.NetworkBoundResource2

class AccessRightDataRepository(networkInstance: ApiClient,
                                private val accessRightMapper: AccessRightMapper) : AdminGroupRepository {

    private val accessRightApi: AccessRightApi = networkInstance.retrofit.create(
        AccessRightApi::class.java)

    override fun getGroups(): LiveData<Resource<List<AccessRight>>> {
        return object : NetworkBoundResource2<List<AccessRight>, List<AccessRightData>>() {
            /**
             * A null response body yields null rather than an empty list; otherwise the list is
             * mapped element by element, keeping its order.
             */
            override fun mapRequestToResult(item: List<AccessRightData>?): List<AccessRight>? {
                return item?.map {
                    accessRightMapper.toAccessRight(it)
                }
            }

            override fun loadFromDb(): LiveData<ApiResponse<List<AccessRightData>>> {
                return accessRightApi.getAccessRights()
            }
        }.resultData
    }
}
