/*
 * Retrofit call listing all access rights, observed as LiveData of an ApiResponse.
 */
package api

import androidx.lifecycle.LiveData
import app.model2.AccessRightData
import app.network.ApiResponse
import retrofit2.http.GET

interface AccessRightApi {

    @GET("Smart/AccessRights")
    fun getAccessRights(): LiveData<ApiResponse<List<AccessRightData>>>
}
