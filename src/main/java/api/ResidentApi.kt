/*
 * Reads and edits residents. The resident list and located residents are each offered both as
 * LiveData of ApiResponse and as a suspend Response on the same path. A single resident comes in a
 * plain form and an admin form, and there are calls for its groups, access rights and tags. Plain
 * edits go to Smart/Patients paths and admin edits to Smart/Admin paths. Groups and access rights
 * use Smart/Persons paths, which VisitorApi also uses. Methods returning
 * LiveData<ApiResponse<Void>> report only success or failure, with no body to read.
 */
package api

import androidx.lifecycle.LiveData
import app.model2.AccessRightData
import app.model2.AdminResidentData
import app.model2.GroupData
import app.model2.LocatedResidentData
import app.model2.ResidentData
import app.model2.ResidentTagsData
import app.model2.TagAssignmentData
import app.network.ApiResponse
import resident.ResidentBaseInfo
import resident.ResidentSettings
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ResidentApi {

    @GET("Smart/Patients")
    fun getResidents(): LiveData<ApiResponse<List<ResidentData>>>

    /**
     * Calls the same endpoint as getResidents, for use from coroutines, where the caller checks
     * the status and body of the Response.
     */
    @GET("Smart/Patients")
    suspend fun fetchResidents(): Response<List<ResidentData>>

    @GET("Smart/Patients/V2/Locations")
    fun getResidentLocations(): LiveData<ApiResponse<List<LocatedResidentData>>>

    @GET("Smart/Patients/V2/Locations")
    suspend fun fetchResidentLocations(): Response<List<LocatedResidentData>>

    @GET("Smart/Patients/{id}")
    fun getResident(@Path("id") residentId: Int): LiveData<ApiResponse<AdminResidentData>>

    /**
     * Returns the same AdminResidentData type as getResident, but from the Smart/Admin/Resident
     * path instead of Smart/Patients.
     */
    @GET("Smart/Admin/Resident/{id}")
    fun getAdminResident(@Path("id") residentId: Int): LiveData<ApiResponse<AdminResidentData>>

    @PUT("Smart/Patients/{id}")
    fun updateResident(
        @Path("id") residentId: Int,
        @Body adminResident: AdminResidentData
    ): LiveData<ApiResponse<AdminResidentData>>

    @PUT("Smart/Admin/Resident/{id}")
    fun updateAdminResident(
        @Path("id") residentId: Int,
        @Body adminResident: AdminResidentData
    ): LiveData<ApiResponse<AdminResidentData>>

    /**
     * Archiving is a DELETE on the Archive sub-path and reads back ResidentData, the list form,
     * not the admin form that the other writes return.
     */
    @DELETE("Smart/Patients/{id}/Archive")
    fun archiveResident(@Path("id") residentId: Int): LiveData<ApiResponse<ResidentData>>

    @POST("Smart/Admin/Resident")
    fun createAdminResident(@Body adminResident: AdminResidentData): LiveData<ApiResponse<AdminResidentData>>

    @GET("Smart/Persons/{id}/Groups")
    fun getResidentGroups(@Path("id") residentId: Int): LiveData<ApiResponse<List<GroupData>>>

    /**
     * Sends the groups list as the body of a PUT to the person path and reads a list of groups
     * back.
     */
    @PUT("Smart/Persons/{id}/Groups")
    fun saveResidentGroups(
        @Path("id") residentId: Int,
        @Body groups: List<GroupData>
    ): LiveData<ApiResponse<List<GroupData>>>

    @GET("Smart/Persons/{id}/AccessRights")
    fun getResidentAccessRights(@Path("id") residentId: Int): LiveData<ApiResponse<List<AccessRightData>>>

    @PUT("Smart/Persons/{id}/AccessRights")
    fun saveResidentAccessRights(
        @Path("id") residentId: Int,
        @Body accessList: List<AccessRightData>
    ): LiveData<ApiResponse<List<AccessRightData>>>

    @GET("Smart/Patients/{id}/Tags")
    fun getResidentTags(@Path("id") residentId: Int): LiveData<ApiResponse<ResidentTagsData>>

    /**
     * The radio id goes into the query string, so "A1" requests
     * Smart/Patients/CanAssignTag?radioId=A1, and the reply is read as TagAssignmentData.
     */
    @GET("Smart/Patients/CanAssignTag")
    fun canAssignResidentTag(@Query("radioId") radioId: String): LiveData<ApiResponse<TagAssignmentData>>

    @PUT("Smart/Patients/{id}/Tags")
    fun saveResidentTags(
        @Path("id") residentId: Int,
        @Body tags: ResidentTagsData
    ): LiveData<ApiResponse<ResidentTagsData>>

    /**
     * BaseInfos is under Admin/Resident, singular, while Settings is under Admin/Patients, plural.
     * Both send a ResidentBaseInfo or ResidentSettings body and read no body back.
     */
    @PUT("Smart/Admin/Resident/{id}/BaseInfos")
    fun updateAdminResidentBaseInfos(@Path("id") patientId: Int, @Body adminResidentBaseInfoData: ResidentBaseInfo): LiveData<ApiResponse<Void>>

    @PUT("Smart/Admin/Patients/{id}/Settings")
    fun updateAdminResidentSettings(@Path("id") patientId: Int, @Body adminResidentSettingsData: ResidentSettings): LiveData<ApiResponse<Void>>

}
