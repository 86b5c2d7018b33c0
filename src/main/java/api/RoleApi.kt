package api

import app.model2.RightData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface RoleApi {

    /**
     * The role id is an Int path value, and the rights come back as a list.
     */
    @GET("Smart/Roles/{id}/Rights")
    suspend fun getRoleRights(@Path("id") userRole: Int): Response<List<RightData>>

}
