package app.model

import java.io.Serializable

/**
 * Subclasses are classes, so two Pending instances are unequal; use is checks.
 */
sealed class AlarmState : Serializable {
    class Unknown : AlarmState()
    class Pending : AlarmState()
    class Silenced: AlarmState()
    class Moved(val newLocation: String?) : AlarmState()
    class Escalated(val level: Int): AlarmState()
    class Reopened: AlarmState()

    class Cancelled(private val closedBy: String?) : AlarmState()
    class Expired(private val closedBy: String?) : AlarmState()
    class Dismissed(private val closedBy: String?) : AlarmState()
    class Handled(private val handledBy: String?) : AlarmState()
    class Closed(private val closedBy: String?) : AlarmState()

    /**
     * Unlike isFinished, this excludes Handled; the two checks are not interchangeable. Reopened
     * is not closed: the alarm is open again.
     */
    fun isClosed() = this is Dismissed || this is Closed || this is Cancelled || this is Expired
    fun isFinished() = this is Handled || this is Dismissed || this is Expired || this is Cancelled || this is Closed
}
