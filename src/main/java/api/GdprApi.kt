/*
 * Gets report data about one person, either that person's stored data or the result of forgetting
 * the person, and gets alarm history.
 */
package api

import androidx.lifecycle.LiveData
import app.model2.ReportData
import app.network.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface GdprApi {

    @GET("Smart/GDPR/{id}/Data")
    fun getGdprData(@Path("id") personId: Int): LiveData<ApiResponse<ReportData>>

    @GET("Smart/GDPR/{id}/Forget")
    fun forgetPerson(@Path("id") personId: Int): LiveData<ApiResponse<ReportData>>

    /**
     * Retrofit leaves null filters out of the query string, so only maxItems is always sent. For
     * example, maxItems 50 with personId 3 and the other filters null requests
     * Smart/Reports/AlarmHistory?maxItems=50&personId=3.
     */
    @GET("Smart/Reports/AlarmHistory")
    fun getAlarmHistory(
        @Query("maxItems") maxItems: Int,
        @Query("startDate") startTime: String?,
        @Query("endDate") endTime: String?,
        @Query("personId") personId: Int?,
        @Query("alarmType") alarmType: Int?,
        @Query("originalLocationId") originalLocationId: Int?
    ): LiveData<ApiResponse<ReportData>>

}
