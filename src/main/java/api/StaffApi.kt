/*
 * Mostly LiveData-of-ApiResponse calls around one staff id. The Smart/Staffs paths cover tags,
 * roles, referents, functions and the radio check. The Smart/Admin/Staff and Smart/Admin/Staffs
 * paths cover the full record, base info, settings, picture, password, delete and archive. Only
 * getAllStaffs suspends.
 */
package api

import androidx.lifecycle.LiveData
import app.adminstaff.AdminStaffPasswordData
import app.adminstaff.AdminStaffPictureData
import app.data.AdminStaffBaseInfoData
import app.data.AdminStaffSettingsData
import app.model2.AccessRightData
import app.model2.AdminStaffData
import app.model2.EnumData
import app.model2.PersonTagData
import app.model2.RoleData
import app.model2.SiteReferentData
import app.model2.StaffData
import app.model2.TagAssignmentData
import app.network.ApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Staff administration. Access rights share the person endpoint with ResidentApi and VisitorApi.
 */
interface StaffApi {

    @GET("Smart/Staffs")
    suspend fun getAllStaffs(): Response<List<StaffData>>

    @GET("Smart/Staffs/{id}")
    fun getStaff(@Path("id") id: Int): LiveData<ApiResponse<StaffData>>

    /**
     * Returns the tag data that setStaffTag writes to the same path.
     */
    @GET("Smart/Staffs/{id}/Tags")
    fun getStaffDetails(@Path("id") id: Int): LiveData<ApiResponse<PersonTagData>>

    @PUT("Smart/Staffs/{id}/Tags")
    fun setStaffTag(@Path("id") id: Int, @Body personTag: PersonTagData): LiveData<ApiResponse<PersonTagData>>

    /**
     * Reads access rights; setStaffAccessRights sends the complete list and receives a list back.
     */
    @GET("Smart/Persons/{id}/AccessRights")
    fun getStaffGroups(@Path("id") id: Int): LiveData<ApiResponse<List<AccessRightData>>>

    @PUT("Smart/Persons/{id}/AccessRights")
    fun setStaffAccessRights(
        @Path("id") id: Int,
        @Body accessRights: List<AccessRightData>
    ): LiveData<ApiResponse<List<AccessRightData>>>

    /**
     * The radio id is sent as a query parameter.
     */
    @GET("Smart/Staffs/CanAssignTag")
    fun isStaffRadio(@Query("radioId") radioId: String): LiveData<ApiResponse<TagAssignmentData>>

    /**
     * Reads Smart/Admin/Staff/{id}, while observeStaff reads the plural Smart/Admin/Staffs/{id}.
     * Both return AdminStaffData.
     */
    @GET("Smart/Admin/Staff/{id}")
    fun getStaffAlerts(@Path("id") id: Int): LiveData<ApiResponse<AdminStaffData>>

    @GET("Smart/Admin/Staffs/{id}")
    fun observeStaff(@Path("id") id: Int): LiveData<ApiResponse<AdminStaffData>>

    /**
     * The functions endpoint, returned as an EnumData list.
     */
    @GET("Smart/Staffs/Functions")
    fun getStaffTags(): LiveData<ApiResponse<List<EnumData>>>

    @GET("Smart/Staffs/Referents")
    fun getStaffReferents(): LiveData<ApiResponse<List<SiteReferentData>>>

    /**
     * Sends the referent list in a PUT and receives a list back.
     */
    @PUT("Smart/Staffs/Referents")
    fun getStaffByReferents(@Body referents: List<SiteReferentData>): LiveData<ApiResponse<List<SiteReferentData>>>

    @POST("Smart/Admin/Staff")
    fun createStaff(@Body staff: AdminStaffData): LiveData<ApiResponse<AdminStaffData>>

    @PUT("Smart/Admin/Staff/{id}/Password")
    fun changePassword(@Path("id") id: Int, @Body password: AdminStaffPasswordData): LiveData<ApiResponse<Void>>

    @HTTP(method = "DELETE", path = "Smart/Admin/Staff/{id}", hasBody = true)
    fun deleteStaff(@Path("id") id: Int, @Body staff: AdminStaffData): LiveData<ApiResponse<AdminStaffData>>

    /**
     * Same body-carrying DELETE as deleteStaff, on the Archive path.
     */
    @HTTP(method = "DELETE", path = "Smart/Admin/Staff/{id}/Archive", hasBody = true)
    fun archiveStaff(@Path("id") id: Int, @Body staff: AdminStaffData): LiveData<ApiResponse<AdminStaffData>>

    @GET("Smart/Staffs/{id}/Roles")
    fun getStaffRoles(@Path("id") id: Int): LiveData<ApiResponse<List<RoleData>>>

    @PUT("Smart/Staffs/{id}/Roles")
    fun setStaffRoles(@Path("id") id: Int, @Body roles: List<RoleData>): LiveData<ApiResponse<List<RoleData>>>

    /**
     * Base info lives under Admin/Staff, while settings and picture are under Admin/Staffs. All
     * three PUTs reply without a body.
     */
    @PUT("Smart/Admin/Staff/{id}/BaseInfos")
    fun updateStaff(@Path("id") id: Int, @Body baseInfo: AdminStaffBaseInfoData): LiveData<ApiResponse<Void>>

    @PUT("Smart/Admin/Staffs/{id}/Settings")
    fun setStaffSettings(@Path("id") id: Int, @Body settings: AdminStaffSettingsData): LiveData<ApiResponse<Void>>

    @PUT("Smart/Admin/Staffs/{id}/Picture")
    fun setStaffPicture(@Path("id") id: Int, @Body picture: AdminStaffPictureData): LiveData<ApiResponse<Void>>
}
