package api

import androidx.lifecycle.LiveData
import app.model2.AlarmData
import app.model2.AlarmPerformerData
import app.network.ApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Dates of the history search are sent as yyyy/MM/dd HH:mm:ss in UTC; null filters are left out.
 * The three PUTs act on an alarm for the performer in the body and return the updated alarm.
 */
interface AlarmApi {

    @GET("Smart/Alarms/History")
    suspend fun searchAlarms(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?,
        @Query("personId") personId: Int?,
        @Query("alarmType") alarmType: Int?,
        @Query("originalLocationId") originalLocationId: Int?
    ): Response<List<AlarmData>>

    @GET("Smart/Alarms")
    suspend fun getActiveAlarms(): Response<List<AlarmData>>

    @GET("Smart/Alarms/{id}")
    suspend fun getAlarm(@Path("id") id: Int): Response<AlarmData>

    @GET("Smart/Alarms")
    fun fetchAlarms(): LiveData<ApiResponse<List<AlarmData>>>

    @GET("Smart/Alarms/{id}")
    fun fetchAlarm(@Path("id") id: Int): LiveData<ApiResponse<AlarmData>>

    @GET("Smart/Alarms/{id}/Events")
    fun fetchAlarmWithEvents(@Path("id") id: Int): LiveData<ApiResponse<AlarmData>>

    @PUT("Smart/Alarms/{id}/Accept")
    fun fetchAlarmForPerformer(@Path("id") id: Int, @Body performer: AlarmPerformerData): LiveData<ApiResponse<AlarmData>>

    @PUT("Smart/Alarms/{id}/Handle")
    fun fetchAlarmByPerformer(@Path("id") id: Int, @Body performer: AlarmPerformerData): LiveData<ApiResponse<AlarmData>>

    @PUT("Smart/Alarms/{id}/Close")
    fun fetchAlarmClosedBy(@Path("id") id: Int, @Body performer: AlarmPerformerData): LiveData<ApiResponse<AlarmData>>
}
