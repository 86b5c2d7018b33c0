/*
 * Builds a CallLogItem from a CallLogItemData record as seen by the signed-in account. It picks
 * the call status and the other party based on whether the account is the receiver or the emitter,
 * then looks that party up through RoleRepository. The start and end timestamps are parsed in UTC
 * after their fractional seconds are stripped.
 */
package app.mapper

import app.model.CallLogItem
import app.model.CallStatus
import app.model2.CallLogItemData
import app.repository.AppPreferences
import app.repository.RoleRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class MessageMapper : KoinComponent {

    val account : AppPreferences by inject()
    private val statusDao : RoleRepository by inject()

    private fun stripMillis(date : String) : String {
        // Removes as many characters from the end as the match holds and appends Z, so
        // 10:15:30.123Z becomes 10:15:30Z, and text without a match is returned unchanged.
        val removeMillis = Regex("(\\.\\d+Z)")
        val results = removeMillis.find(date)
        var millis : String? = results?.groups?.get(0)?.value
        var formattedDate = date
        if (millis != null) {
            formattedDate = date.substring(0,date.length-millis.length)
            formattedDate += "Z"
        }
        return formattedDate
    }

    fun toMessage(data: CallLogItemData): CallLogItem {
        var contactId = -1
        var contactNumber = ""
        val currentAccountId = account.getAccountId()
        val status = when(data.status){
            // Code 3153 depends on the viewer, giving Ended(0) for the receiver and Connected(0)
            // for anyone else. Unlisted codes give Unknown.
            3153 -> { if(currentAccountId==data.receiverId) CallStatus.Ended(0) else CallStatus.Connected(0) }
            3154 -> CallStatus.Declined()
            3155 -> CallStatus.Missed()
            else -> CallStatus.Unknown()
        }
        // If the account is neither party, contactId stays -1 and the number stays empty when the
        // role is looked up.
        if(currentAccountId==data.receiverId){
            contactId = data.emitterId
            contactNumber = data.emitterPhoneNumber
        }
        else if(currentAccountId==data.emitterId){
            contactId = data.receiverId
            contactNumber = data.receiverPhoneNumber
        }
        val externalContact = statusDao.observeRole(contactId)
        // Z is a literal here, so the zone must be pinned to UTC. parse throws ParseException on
        // text that does not match the pattern.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'",Locale.ROOT)
        format.timeZone = TimeZone.getTimeZone("UTC")
        val callLog = format.parse(stripMillis(data.startTime))
        val endLog = format.parse(stripMillis(data.endTime))
        val callLogCalendar = Calendar.getInstance()
        val endLogCalendar = Calendar.getInstance()
        // A separate Calendar holding the end instant, so date and endTime don't share one mutable
        // object.
        val concludedCalendar = Calendar.getInstance()
        callLogCalendar.time = callLog
        endLogCalendar.time = endLog
        concludedCalendar.time = endLog
        return CallLogItem(
            id = data.id,
            displayName = data.displayName,
            emitterContactId = data.emitterId,
            receiverContactId = data.receiverId,
            startTime = callLogCalendar,
            status = status,
            type = data.type,
            emitterPhoneNumber = data.emitterPhoneNumber,
            receiverPhoneNumber = data.receiverPhoneNumber,
            transferredToId = data.transferedToId,
            externalNumber = contactNumber,
            endTime = endLogCalendar,
            date = concludedCalendar,
            externalContact = externalContact,
            header = false
        )
    }
}
