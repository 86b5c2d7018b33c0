/*
 * Asks the server three licence limit questions, about users, partner sessions and sessions. Each
 * answer is a Boolean wrapped in LiveData of ApiResponse.
 */
package api

import androidx.lifecycle.LiveData
import app.network.ApiResponse
import retrofit2.http.GET

interface LicenceApi {

    @GET("Smart/Licence/MaxUsers")
    fun getMaxUsers(): LiveData<ApiResponse<Boolean>>

    @GET("Smart/Licence/MaxSessionsPartner")
    fun getMaxSessionsPartner(): LiveData<ApiResponse<Boolean>>

    @GET("Smart/Licence/MaxSessions")
    fun getMaxSessions(): LiveData<ApiResponse<Boolean>>

}
