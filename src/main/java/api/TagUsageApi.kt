/*
 * Lists the tag usages of one type, with the type number in the path, as LiveData.
 */
package api

import androidx.lifecycle.LiveData
import app.network.ApiResponse
import app.tags5.TagUsageData
import retrofit2.http.GET
import retrofit2.http.Path

interface TagUsageApi {

    @GET("Smart/Tags/Usages/{type}")
    fun getTagsByType(@Path("type") tagType: Int): LiveData<ApiResponse<List<TagUsageData>>>
}
