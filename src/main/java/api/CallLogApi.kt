/*
 * Suspending Retrofit call for one page of a contact's call log; page and pageSize are sent as
 * query parameters.
 */
package api

import app.model2.CallLogItemData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CallLogApi {

    @GET("Smart/CallLogs/{contactId}")
    suspend fun getCallLogItems(
        @Path("contactId") contactId: Int,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Response<List<CallLogItemData>>
}
