/*
 * Looks up one smartwatch by its uid string, placed in the path, returned as LiveData of an
 * ApiResponse.
 */
package api

import androidx.lifecycle.LiveData
import app.model2.SmartwatchData
import app.network.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface SmartwatchService {

    @GET("Smart/Smartwatches/{uid}")
    fun getSmartwatch(@Path("uid") uid: String): LiveData<ApiResponse<SmartwatchData>>
}
