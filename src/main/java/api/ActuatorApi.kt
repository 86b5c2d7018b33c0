/*
 * Retrofit calls on actuators, split between the Smart/Actuators list, archive, radio check and
 * groups, and the Smart/Admin/Actuator record with its tags and base info. Every call returns
 * LiveData wrapping an ApiResponse, which callers observe.
 */
package api

import androidx.lifecycle.LiveData
import app.admin.data.AdminActuatorBaseInfoData
import app.admin.data.AdminActuatorResponse
import app.admin.data.AdminActuatorTagsResponse
import app.model2.ActuatorData
import app.model2.GroupData
import app.model2.TagAssignmentData
import app.network.ApiResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ActuatorApi {

    @GET("Smart/Actuators")
    fun getActuators(): LiveData<ApiResponse<List<ActuatorData>>>

    /** Archives the actuator (its only caller is the archive flow) and answers with it. */
    @DELETE("Smart/Actuators/{id}/Archive")
    fun getActuator(@Path("id") id: Int): LiveData<ApiResponse<ActuatorData>>

    @GET("Smart/Admin/Actuator/{id}")
    fun get(@Path("id") id: Int): LiveData<ApiResponse<AdminActuatorResponse>>

    /**
     * Reads the tags from the same path that updateActuatorTags writes, in the same type, so a
     * fetched value can be edited and sent back.
     */
    @GET("Smart/Admin/Actuator/{id}/Tags")
    fun getActuatorInfo(@Path("id") id: Int): LiveData<ApiResponse<AdminActuatorTagsResponse>>

    @PUT("Smart/Admin/Actuator/{id}/Tags")
    fun updateActuatorTags(
        @Path("id") id: Int,
        @Body tags: AdminActuatorTagsResponse
    ): LiveData<ApiResponse<AdminActuatorTagsResponse>>

    /**
     * The radio id goes as a query parameter, not in the path.
     */
    @GET("Smart/Actuators/CanAssignTag")
    fun isActuatorRadio(@Query("radioId") radioId: String): LiveData<ApiResponse<TagAssignmentData>>

    /**
     * Sends the actuator's whole group list and receives a list back.
     */
    @PUT("Smart/Actuators/{id}/Groups")
    fun setActuatorGroups(@Path("id") id: Int, @Body groups: List<GroupData>): LiveData<ApiResponse<List<GroupData>>>

    /**
     * Posts the same type that get returns.
     */
    @POST("Smart/Admin/Actuator")
    fun createActuator(@Body actuator: AdminActuatorResponse): LiveData<ApiResponse<AdminActuatorResponse>>

    /**
     * Writes only the base info; the reply has no body.
     */
    @PUT("Smart/Admin/Actuator/{id}/BaseInfos")
    fun updateActuatorInfo(@Path("id") id: Int, @Body baseInfo: AdminActuatorBaseInfoData): LiveData<ApiResponse<Void>>
}
