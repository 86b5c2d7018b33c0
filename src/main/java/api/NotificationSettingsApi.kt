/*
 * Loads the list of notification settings through a suspend call that returns the raw Response.
 */
package api

import app.dto.NotificationSetting
import retrofit2.Response
import retrofit2.http.GET

interface NotificationSettingsApi {

    @GET("Smart/Settings/Notifications")
    suspend fun getNotificationSettings(): Response<List<NotificationSetting>>

}
