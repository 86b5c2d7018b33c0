/*
 * Loads enum values for a phone language, sent as the phoneLanguage query parameter. Callers can
 * get them as observable LiveData or through a suspend call that returns a Response.
 */
package api

import androidx.lifecycle.LiveData
import app.model2.EnumData
import app.network.ApiResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface EnumApi {

    @GET("Smart/Enums")
    fun getEnums(@Query("phoneLanguage") phoneLanguage: String): LiveData<ApiResponse<List<EnumData>>>

    @GET("Smart/Enums")
    suspend fun fetchEnums(@Query("phoneLanguage") phoneLanguage: String): Response<List<EnumData>>
}
