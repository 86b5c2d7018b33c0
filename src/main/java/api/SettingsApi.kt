package api

import app.model2.GeneralSettingData
import retrofit2.Response
import retrofit2.http.GET

interface SettingsApi {

    /**
     * An error status still returns normally, so check isSuccessful before reading the list.
     */
    @GET("Smart/Settings/General")
    suspend fun getGeneralSettings(): Response<List<GeneralSettingData>>

}
