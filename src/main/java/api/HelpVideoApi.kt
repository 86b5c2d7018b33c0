/*
 * Exposes the help video list as a LiveData property, and each read of the property builds a new
 * request.
 */
package api

import androidx.lifecycle.LiveData
import app.model2.HelpVideoData
import app.network.ApiResponse
import retrofit2.http.GET

interface HelpVideoApi {

    @get:GET("Smart/HelpVideos")
    val helpVideos: LiveData<ApiResponse<List<HelpVideoData>>>


}
