/*
 * Confirms notifications with a PUT. The first four methods send a NotificationConfirmation to an
 * alarm, message, contactable or report path. confirmNotificationV2 sends a whole Notification to
 * the V2 path. Each method returns a Call that has not started, which the caller must execute or
 * enqueue, and a Call can run only once.
 */
package api

import app.dto.Notification
import app.dto.NotificationConfirmation
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface NotificationConfirmApi {

    @PUT("Smart/Notifications/alarm/{id}/Confirm")
    fun confirmAlarmNotification(
        @Path("id") id: Long,
        @Body notificationConfirmation: NotificationConfirmation
    ): Call<Void?>

    @PUT("Smart/Notifications/message/{id}/Confirm")
    fun confirmMessageNotification(
        @Path("id") id: Long,
        @Body notificationConfirmation: NotificationConfirmation
    ): Call<Void?>

    @PUT("Smart/Notifications/contactable/{id}/Confirm")
    fun confirmContactableNotification(
        @Path("id") id: Long,
        @Body notificationConfirmation: NotificationConfirmation
    ): Call<Void?>

    @PUT("Smart/Notifications/report/{id}/Confirm")
    fun confirmReportNotification(
        @Path("id") id: Long,
        @Body notificationConfirmation: NotificationConfirmation
    ): Call<Void?>

    /**
     * The V2 variant reads a Notification back. Its body is null when the reply has no content,
     * for example a 204.
     */
    @PUT("Smart/Notifications/V2/{id}/Confirm")
    fun confirmNotificationV2(
        @Path("id") id: Long,
        @Body notification: Notification
    ): Call<Notification?>
}
