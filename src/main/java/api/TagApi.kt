/*
 * Calls on tags, grouped by how a tag is addressed. Radio id strings go into the Radio, Scanned
 * and V2 paths, numeric ids into the command and edit paths, and uids into the Uid paths. All
 * calls return LiveData of an ApiResponse except getFilteredTags. That one suspends and returns
 * one page of search results in a Retrofit Response.
 */
package api

import androidx.lifecycle.LiveData
import app.model2.AlarmSourceToastInfoData
import app.network.ApiResponse
import app.tag.data.EditableTagData
import app.tag.data.ScannedTagData
import app.tag.data.TagCreationInput
import app.tag.data.TagCreationRequestData
import app.tag.data.TagRadioIdData
import app.tag.data.TagToDeleteData
import app.tag.data.TagUsageBaseData
import app.tag.data.TagV2Data
import app.tags5.TagData
import app.tags5.TagSearchResultData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** Tags (radio devices): lookup by radio id, id or uid, search, creation, edition, archive and commands. */
interface TagApi {

    /**
     * Three lookups of the same TagData, by radio id, numeric id or uid.
     */
    @GET("Smart/Tags/Radio/{radioId}")
    fun getActuatorByRadio(@Path("radioId") radioId: String): LiveData<ApiResponse<TagData>>

    @GET("Smart/Tags/{id}")
    fun getActuatorById(@Path("id") id: Int): LiveData<ApiResponse<TagData>>

    @GET("Smart/Tags/Uid/{uid}")
    fun getActuatorByUid(@Path("uid") uid: String): LiveData<ApiResponse<TagData>>

    /**
     * The restart type is sent as a query parameter; the reply has no body.
     */
    @PUT("Smart/Tags/{id}/Restart")
    fun restartActuator(@Path("id") id: Int, @Query("type") type: Int): LiveData<ApiResponse<Void>>

    /**
     * Status by radio id, in the TagToDeleteData shape.
     */
    @GET("Smart/Tags/Radio/{radioId}/Status")
    fun getActuatorStatus(@Path("radioId") radioId: String): LiveData<ApiResponse<TagToDeleteData>>

    @GET("Smart/Tags/Types")
    fun actuatorTypes(): LiveData<ApiResponse<List<TagRadioIdData>>>

    /**
     * Every Boolean filter is sent, even when false; Retrofit leaves usage out when it is null.
     */
    @GET("Smart/Tags/Search")
    suspend fun getFilteredTags(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("unassignedOnly") unassignedOnly: Boolean,
        @Query("onlyBatteries") onlyBatteries: Boolean,
        @Query("onlyLost") onlyLost: Boolean,
        @Query("onlyAsleep") onlyAsleep: Boolean,
        @Query("usage") usage: Int?
    ): Response<TagSearchResultData>

    /** Puts the tag to sleep (the tag list's command sends archive=false); archive=true also archives it (the archive flow). */
    @PUT("Smart/Tags/{id}/Sleep")
    fun archiveActuator(@Path("id") id: Int, @Query("archive") archived: Boolean): LiveData<ApiResponse<Void>>

    /**
     * The full list of editable tags.
     */
    @GET("Smart/Tags")
    fun actuatorList(): LiveData<ApiResponse<List<EditableTagData>>>

    /** The tag list's find-me command (TagStatusObserver is its only caller): the tag signals where it is. */
    @PUT("Smart/Tags/{id}/FindMe")
    fun deleteActuatorById(@Path("id") id: Int): LiveData<ApiResponse<Void>>

    /**
     * Scanned-tag details by radio id.
     */
    @GET("Smart/Tags/Scanned/{radioId}")
    fun actuatorTag(@Path("radioId") radioId: String): LiveData<ApiResponse<ScannedTagData>>

    /**
     * Tag settings by radio id, in the V2 shape.
     */
    @GET("Smart/Tags/V2/Radio/{radioId}")
    fun getActuatorSettings(@Path("radioId") radioId: String): LiveData<ApiResponse<TagV2Data>>

    /**
     * Creation posts TagCreationRequestData, while edits PUT TagCreationInput to the id path;
     * neither has a reply body.
     */
    @POST("Smart/Tags")
    fun createActuatorTag(@Body tag: TagCreationRequestData): LiveData<ApiResponse<Void>>

    /**
     * All tag usages; TagUsageApi filters them by type.
     */
    @GET("Smart/Tags/Usages")
    fun getActuatorTagList(): LiveData<ApiResponse<List<TagUsageBaseData>>>

    @PUT("Smart/Tags/{id}")
    fun updateActuatorTag(@Path("id") id: Int, @Body tag: TagCreationInput): LiveData<ApiResponse<Void>>

    /**
     * The reply body may be null.
     */
    @GET("Smart/Tags/Uid/{uid}/SourceInfo")
    fun getSourceInfo(@Path("uid") uid: String): LiveData<ApiResponse<AlarmSourceToastInfoData?>>
}
