package api

import androidx.lifecycle.LiveData
import app.model2.RightData
import app.model2.RoleData
import app.network.ApiResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RoleApi {

    /**
     * The role id is an Int path value, and the rights come back as a list.
     */
    @GET("Smart/Roles/{id}/Rights")
    suspend fun getRoleRights(@Path("id") userRole: Int): Response<List<RightData>>

    @GET("Smart/Roles")
    suspend fun getRoles(@Query("inUse") inUse: Boolean): Response<List<RoleData>>

    @GET("Smart/Roles")
    fun getRolesLiveData(@Query("inUse") inUse: Boolean): LiveData<ApiResponse<List<RoleData>>>

}
