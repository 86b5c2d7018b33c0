package api

import androidx.lifecycle.LiveData
import app.model2.AlarmSettingsData
import app.network.ApiResponse
import retrofit2.Response
import retrofit2.http.GET

/**
 * The two LiveData getters are read in property form (alarmSettingsLiveData); the list one also
 * has the archived settings.
 */
interface AlarmSettingsApi {

    @GET("Smart/AlarmSettings")
    suspend fun getAlarmSettings(): Response<List<AlarmSettingsData>>

    @get:GET("Smart/AlarmSettings")
    val alarmSettingsLiveData: LiveData<ApiResponse<List<AlarmSettingsData>>>

    @get:GET("Smart/AlarmSettings/All")
    val alarmSettingsListLiveData: LiveData<ApiResponse<List<AlarmSettingsData>>>
}
