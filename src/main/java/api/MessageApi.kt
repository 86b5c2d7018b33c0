/*
 * Reads, creates and archives messages. The messages property and fetchMessages call the same
 * endpoint: the property returns LiveData and builds a new call on each read, while fetchMessages
 * is a suspend call.
 */
package api

import androidx.lifecycle.LiveData
import app.model2.MessageData
import app.network.ApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface MessageApi {

    @get:GET("Smart/Messages")
    val messages: LiveData<ApiResponse<List<MessageData>>>

    @POST("Smart/Messages")
    fun createMessage(@Body message: MessageData?): LiveData<ApiResponse<MessageData>>

    @DELETE("Smart/Messages/{id}/Archive")
    fun archiveMessage(@Path("id") messageId: Int): LiveData<ApiResponse<MessageData>>

    @GET("Smart/Messages")
    suspend fun fetchMessages(): Response<List<MessageData>>

}
