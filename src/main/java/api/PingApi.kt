/*
 * Pings the server through a Call that has not started and whose body is read as a String.
 */
package api

import retrofit2.Call
import retrofit2.http.GET

interface PingApi {

    @GET("Smart/Util/Ping")
    fun ping(): Call<String>

}
