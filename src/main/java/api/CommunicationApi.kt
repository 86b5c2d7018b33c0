/*
 * Sends communication transfers, openings and closings to the server, and closes all
 * communications for one staff id. Each method suspends and returns the Retrofit Response, so a
 * non-2xx status comes back as a Response to check rather than as an exception.
 */
package api

import app.model2.CommunicationData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Path

interface CommunicationApi {

    @PUT("Smart/Communications/Transfer")
    suspend fun transferCommunications(@Body transferComms: List<CommunicationData>): Response<CommunicationData?>

    @POST("Smart/Communications/Open")
    suspend fun openCommunication(@Body communication: CommunicationData): Response<CommunicationData?>

    @PUT("Smart/Communications/Close")
    suspend fun closeCommunication(@Body communication: CommunicationData): Response<CommunicationData?>

    /**
     * The staff id goes into the path, so 7 requests Smart/Communications/CloseAll/7, and the body
     * is read as a Boolean.
     */
    @GET("Smart/Communications/CloseAll/{id}")
    suspend fun closeAllCommunications(@Path("id") staffId: Int): Response<Boolean>

}
