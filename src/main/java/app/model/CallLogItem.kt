/*
 * Holds one call-log entry: who called whom, when, how the call ended and which external contact
 * it links to. Equality, hashing and the text form are written by hand over all fifteen
 * constructor properties, so a field added to the constructor must be added to all three. The
 * mutable header flag takes part in both equals and hashCode.
 */
package app.model

import androidx.lifecycle.LiveData
import java.util.Calendar

/**
 * Private properties are still read by equals and hashCode, so two items that look alike but
 * differ in a hidden phone number or contact id are not equal.
 */
class CallLogItem (
        val id: Int,
        private val displayName: String,
        private val emitterContactId: Int,
        private val receiverContactId: Int,
        @Suppress("MemberVisibilityCanBePrivate") val date: Calendar,
        val status: CallStatus,
        private val type: Int,
        private val emitterPhoneNumber: String,
        private val receiverPhoneNumber: String,
        private val transferredToId: Int,
        val externalNumber: String,
        val startTime: Calendar?,
        private val endTime: Calendar?,
        val externalContact: LiveData<ContactBase?>,
        var header: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallLogItem) return false

        if (id != other.id) return false
        if (displayName != other.displayName) return false
        if (emitterContactId != other.emitterContactId) return false
        if (receiverContactId != other.receiverContactId) return false
        // Calendar equality checks the instant and calendar settings such as time zone, so the
        // same moment in two zones counts as different.
        if (date != other.date) return false
        if (status != other.status) return false
        if (type != other.type) return false
        if (emitterPhoneNumber != other.emitterPhoneNumber) return false
        if (receiverPhoneNumber != other.receiverPhoneNumber) return false
        if (transferredToId != other.transferredToId) return false
        if (externalNumber != other.externalNumber) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        // LiveData does not override equals, so this compares the holder by reference, not the
        // contact it currently carries.
        if (externalContact != other.externalContact) return false
        if (header != other.header) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next field, and Int overflow
        // wraps silently. For example, with id 2 the first step gives 62 plus the display name's
        // hash.
        var result = id
        result = 31 * result + displayName.hashCode()
        result = 31 * result + emitterContactId
        result = 31 * result + receiverContactId
        result = 31 * result + date.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + type
        result = 31 * result + emitterPhoneNumber.hashCode()
        result = 31 * result + receiverPhoneNumber.hashCode()
        result = 31 * result + transferredToId
        result = 31 * result + externalNumber.hashCode()
        // A null start or end time adds 0, which matches equals, where two nulls are equal.
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + externalContact.hashCode()
        // header is a var, so changing it alters the hash; do not flip it while the item sits in a
        // hash-based set or map.
        result = 31 * result + (if (header) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "CallLogItem(" +
                "id=$id, " +
                "displayName=$displayName, " +
                "emitterContactId=$emitterContactId, " +
                "receiverContactId=$receiverContactId, " +
                "date=$date, " +
                "status=$status, " +
                "type=$type, " +
                "emitterPhoneNumber=$emitterPhoneNumber, " +
                "receiverPhoneNumber=$receiverPhoneNumber, " +
                "transferredToId=$transferredToId, " +
                "externalNumber=$externalNumber, " +
                "startTime=$startTime, " +
                "endTime=$endTime, " +
                "externalContact=$externalContact, " +
                "header=$header" +
                ")"
    }
}
