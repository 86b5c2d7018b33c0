package api

import androidx.lifecycle.LiveData
import app.model2.SiteInfoData
import app.network.ApiResponse
import retrofit2.Response
import retrofit2.http.GET

/** The site's name, version, language and licence: the first call of the login check. */
interface SiteConfigApi {

    @GET("Smart/Site/Info")
    fun fetchSites(): LiveData<ApiResponse<SiteInfoData?>>

    @GET("Smart/Site/Info")
    suspend fun getSiteConfig(): Response<SiteInfoData>
}
