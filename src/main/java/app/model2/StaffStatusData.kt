/*
 * Carries a staff member's status snapshot as Gson reads it: a status code, the calls in progress,
 * a screen state and four lists of unconfirmed Notification objects, split into alarm, message,
 * contactable and report. The NotificationId key fills firebaseToken, so the JSON name and the
 * property name differ. Most properties are var and can be replaced after parsing, and equals and
 * hashCode cover all eight properties in one fixed order.
 */
package app.model2

import app.dto.Notification
import com.google.gson.annotations.SerializedName

/**
 * inCall has no default and must always be passed. As a result, the no-argument constructor that
 * Kotlin generates only when every parameter has a default does not exist here.
 */
class StaffStatusData(
    @SerializedName("Status")
    var status: Int = -1,
    @SerializedName("InCall")
    var inCall: List<String>?,
    @SerializedName("ScreenState")
    var screenState: Int = -1,
    @SerializedName("NotConfirmedAlarmNotifications")
    var notConfirmedAlarmNotifications: List<Notification> = emptyList(),
    @SerializedName("NotConfirmedMessageNotifications")
    var notConfirmedMessageNotifications: List<Notification> = emptyList(),
    @SerializedName("NotConfirmedContactableNotifications")
    var notConfirmedContactableNotifications: List<Notification> = emptyList(),
    @SerializedName("NotConfirmedReportNotifications")
    var notConfirmedReportNotifications: List<Notification> = emptyList(),
    @SerializedName("NotificationId")
    val firebaseToken: String? = null,
) {

    /**
     * Each notification list is compared by content and order, using Notification's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StaffStatusData) return false
        if (status != other.status) return false
        if (inCall != other.inCall) return false
        if (screenState != other.screenState) return false
        if (notConfirmedAlarmNotifications != other.notConfirmedAlarmNotifications) return false
        if (notConfirmedMessageNotifications != other.notConfirmedMessageNotifications) return false
        if (notConfirmedContactableNotifications != other.notConfirmedContactableNotifications) return false
        if (notConfirmedReportNotifications != other.notConfirmedReportNotifications) return false
        if (firebaseToken != other.firebaseToken) return false
        return true
    }

    /**
     * inCall and firebaseToken add 0 when null, and the four lists hash by content.
     */
    override fun hashCode(): Int {
        var result = status
        result = 31 * result + (inCall?.hashCode() ?: 0)
        result = 31 * result + screenState
        result = 31 * result + notConfirmedAlarmNotifications.hashCode()
        result = 31 * result + notConfirmedMessageNotifications.hashCode()
        result = 31 * result + notConfirmedContactableNotifications.hashCode()
        result = 31 * result + notConfirmedReportNotifications.hashCode()
        result = 31 * result + (firebaseToken?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StaffStatusData(status=$status, inCall=$inCall, screenState=$screenState, notConfirmedAlarmNotifications=$notConfirmedAlarmNotifications, notConfirmedMessageNotifications=$notConfirmedMessageNotifications, notConfirmedContactableNotifications=$notConfirmedContactableNotifications, notConfirmedReportNotifications=$notConfirmedReportNotifications, firebaseToken=$firebaseToken)"
    }
}
