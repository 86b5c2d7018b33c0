/*
 * Reads, updates and archives contacts under Smart/Contacts, and creates, updates and deletes the
 * admin view of a contact under Smart/Admin/Contact. Most methods return LiveData of ApiResponse,
 * which needs a LiveData call adapter factory on the Retrofit instance. fetchLabels is the suspend
 * twin of getLabels, for coroutine callers.
 */
package api

import androidx.lifecycle.LiveData
import app.model2.AdminContactData
import app.model2.LabelData
import app.network.ApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ContactApi {

    @GET("Smart/Labels")
    fun getLabels(): LiveData<ApiResponse<List<LabelData>>>

    /**
     * The getter carries the annotation, so each read of contacts builds a new call and a fresh
     * LiveData. Callers should keep the instance they get instead of reading the property again.
     */
    @get:GET("Smart/Contacts")
    val contacts: LiveData<ApiResponse<List<AdminContactData>>>

    @GET("Smart/Contacts/{id}")
    fun getContact(@Path("id") contactId: Int): LiveData<ApiResponse<AdminContactData>>

    @GET("Smart/Admin/Contact/{id}")
    fun getAdminContact(@Path("id") contactId: Int): LiveData<ApiResponse<AdminContactData>>

    @PUT("Smart/Contacts/{id}")
    fun updateContact(
        @Path("id") residentId: Int,
        @Body adminContact: AdminContactData
    ): LiveData<ApiResponse<AdminContactData>>

    /**
     * Archiving is a DELETE on the Archive sub-path, and it still reads a contact back from the
     * body.
     */
    @DELETE("Smart/Contacts/{id}/Archive")
    fun archiveContact(@Path("id") contactId: Int): LiveData<ApiResponse<AdminContactData>>

    @POST("Smart/Admin/Contact")
    fun createAdminContact(@Body adminContactData: AdminContactData): LiveData<ApiResponse<AdminContactData>>

    @PUT("Smart/Admin/Contact/{id}")
    fun updateAdminContact(
        @Path("id") id: Int,
        @Body adminContact: AdminContactData
    ): LiveData<ApiResponse<AdminContactData>>

    @DELETE("Smart/Admin/Contact/{id}")
    fun deleteAdminContact(@Path("id") id: Int): LiveData<ApiResponse<AdminContactData>>

    @GET("Smart/Labels")
    suspend fun fetchLabels(): Response<List<LabelData>>
}
