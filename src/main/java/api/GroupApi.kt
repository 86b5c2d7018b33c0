/*
 * Provides login groups as a LiveData property, which is requested again on each read, and all
 * groups through a suspend call.
 */
package api

import androidx.lifecycle.LiveData
import app.model2.GroupData
import app.network.ApiResponse
import retrofit2.Response
import retrofit2.http.GET

interface GroupApi {

    @get:GET("Smart/LoginGroups")
    val loginGroups: LiveData<ApiResponse<List<GroupData>>>

    @GET("Smart/Groups")
    suspend fun getGroups(): Response<List<GroupData>>

}
