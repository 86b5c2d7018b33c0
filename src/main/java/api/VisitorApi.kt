/*
 * Reads and edits visitors: the visitor list, single visitors, and an admin form that can be
 * created and updated. It also covers archiving, access rights, visited residents and tags. The
 * access right calls use the same Smart/Persons/{id}/AccessRights paths as ResidentApi, so the two
 * interfaces send identical requests for the same id. Updates that return Void report only success
 * or failure.
 */
package api

import androidx.lifecycle.LiveData
import app.model2.AccessRightData
import app.model2.AdminVisitorData
import app.model2.PersonTagData
import app.model2.TagAssignmentData
import app.model2.VisitorData
import app.network.ApiResponse
import app.data.AdminVisitorBaseInfoData
import app.data.AdminVisitorResidentsListData
import app.data.AdminVisitorSettingsData
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface VisitorApi {

    @GET("Smart/Visitors")
    fun getVisitors(): LiveData<ApiResponse<List<VisitorData>>>

    @GET("Smart/Persons/{id}/AccessRights")
    fun getAccessRights(@Path("id") visitorId: Int): LiveData<ApiResponse<List<AccessRightData>>>

    @PUT("Smart/Persons/{id}/AccessRights")
    fun saveAccessRights(
        @Path("id") visitorId: Int,
        @Body accessList: List<AccessRightData>
    ): LiveData<ApiResponse<List<AccessRightData>>>

    @GET("Smart/Visitors/{id}")
    fun getVisitor(@Path("id") visitorId: Int): LiveData<ApiResponse<AdminVisitorData>>

    /**
     * Returns the same AdminVisitorData type as getVisitor, but from Smart/Admin/Visitor instead
     * of Smart/Visitors.
     */
    @GET("Smart/Admin/Visitor/{id}")
    fun getAdminVisitor(@Path("id") visitorId: Int): LiveData<ApiResponse<AdminVisitorData>>

    @POST("Smart/Admin/Visitor")
    fun addVisitor(@Body adminVisitorData: AdminVisitorData): LiveData<ApiResponse<AdminVisitorData>>

    @PUT("Smart/Visitors/{id}")
    fun updateVisitor(
        @Path("id") visitorId: Int,
        @Body adminVisitor: AdminVisitorData
    ): LiveData<ApiResponse<AdminVisitorData>>

    @PUT("Smart/Admin/Visitor/{id}")
    fun updateAdminVisitor(
        @Path("id") visitorId: Int,
        @Body adminVisitor: AdminVisitorData
    ): LiveData<ApiResponse<AdminVisitorData>>

    /**
     * Archiving reads back VisitorData, the list form, not the admin form.
     */
    @DELETE("Smart/Visitors/{id}/Archive")
    fun archiveVisitor(@Path("id") visitorId: Int): LiveData<ApiResponse<VisitorData>>

    /**
     * The id fills the Admin/Visitors/{id} segment, so 12 requests
     * Smart/Admin/Visitors/12/VisitedResidents, and the resident list data goes in the body.
     */
    @PUT("Smart/Admin/Visitors/{id}/VisitedResidents")
    fun updateVisitedResidents(@Path("id") patientId: Int, @Body adminVisitorsResidentsListData: AdminVisitorResidentsListData): LiveData<ApiResponse<Void>>

    @GET("Smart/Visitors/{id}/Tags")
    fun getVisitorTags(@Path("id") visitorId: Int): LiveData<ApiResponse<PersonTagData>>

    /**
     * Builds the same query as the resident tag check but under Smart/Visitors, so radioId "A1"
     * requests Smart/Visitors/CanAssignTag?radioId=A1.
     */
    @GET("Smart/Visitors/CanAssignTag")
    fun canAssignTag(@Query("radioId") radioId: String): LiveData<ApiResponse<TagAssignmentData>>

    /**
     * Visitor tags travel as PersonTagData, while residents use ResidentTagsData.
     */
    @PUT("Smart/Visitors/{id}/Tags")
    fun saveVisitorTags(@Path("id") visitorId: Int, @Body personTagData: PersonTagData): LiveData<ApiResponse<PersonTagData>>

    /**
     * BaseInfos is under Admin/Visitor, singular, and Settings under Admin/Visitors, plural. Both
     * read no body back.
     */
    @PUT("Smart/Admin/Visitor/{id}/BaseInfos")
    fun updateAdminVisitorBaseInfos(@Path("id") patientId: Int, @Body adminVisitorBaseInfoData: AdminVisitorBaseInfoData): LiveData<ApiResponse<Void>>

    @PUT("Smart/Admin/Visitors/{id}/Settings")
    fun updateAdminVisitorSettings(@Path("id") patientId: Int, @Body adminVisitorSettingsData: AdminVisitorSettingsData): LiveData<ApiResponse<Void>>

}
