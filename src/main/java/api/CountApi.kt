/*
 * Fetches the admin counts record from Smart/Admin/Counts as observable LiveData.
 */
package api

import admin.counts.AdminCountsData
import androidx.lifecycle.LiveData
import app.network.ApiResponse
import retrofit2.http.GET

interface CountApi {

    @GET("Smart/Admin/Counts")
    fun getCount(): LiveData<ApiResponse<AdminCountsData>>
}
