/*
 * Converts between the stored CommunicationData and the Communication model in both directions.
 * Reading is a suspend call on the IO dispatcher because it looks up each party's picture URL
 * through RoleRepository. Writing is plain and drops those URLs, since CommunicationData carries
 * none. A pair of private tables translates integer status codes to RoleType variants and back,
 * and any unknown code or variant falls to Operator.
 */
package app.mapper

import app.model.Communication
import app.model.RoleType
import app.model2.CommunicationData
import app.repository.RoleRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Calendar

class CommunicationMapper : KoinComponent {
    /**
     * Mapper for Communication
     */

    // Status codes as stored in the data layer
    private fun toStatus(constStatus: Int) : RoleType {
        // Codes 3151 to 3156 map one to one onto the six variants, and anything else becomes
        // Operator, so 3199 reads as Operator and is written back as 3152.
        return when (constStatus) {
            3151 -> RoleType.Supervisor()
            3152 -> RoleType.Operator()
            3153 -> RoleType.Custom()
            3154 -> RoleType.Guest()
            3155 -> RoleType.Observer()
            3156 -> RoleType.Administrator()
            else -> RoleType.Operator()
        }
    }
    private fun toStatusCode(status: RoleType) : Int {
        return when (status) {
            is RoleType.Supervisor -> 3151
            is RoleType.Operator -> 3152
            is RoleType.Custom -> 3153
            is RoleType.Guest -> 3154
            is RoleType.Observer -> 3155
            is RoleType.Administrator -> 3156
            else -> { 3152 }
        }
    }

    suspend fun toCommunication(u: CommunicationData) : Communication
            = withContext(Dispatchers.IO) {

        // This is a local delegated property, so Koin resolves the repository lazily on first
        // access inside the IO block.
        val roleDao : RoleRepository by inject()
        // Yields an empty string when the id is null, when the role has no details, or when the
        // details lack a picture URL.
        val emitterPictureUri = u.emitterId?.let {
            roleDao.getRoleDetails(it)?.pictureUrl
            ?: ""
        } ?: ""
        val receiverPictureUri = u.receiverId?.let {
            roleDao.getRoleDetails(it)?.pictureUrl
            ?: ""
        } ?: ""
        // A null Date stays null instead of becoming a Calendar set to the current time.
        val startTimeCalendar = u.startTime?.let { Calendar.getInstance().apply { time = it } }
        val endTimeCalendar = u.endTime?.let { Calendar.getInstance().apply { time = it } }

        Communication(u.id,
            toStatus(u.status),
            u.emitterId,
            u.emitterName,
            emitterPictureUri,
            u.emitterPhoneNumber,
            u.receiverId,
            u.receiverName,
            receiverPictureUri,
            u.receiverPhoneNumber,
            startTimeCalendar,
            endTimeCalendar,
            u.transferedToId)
    }

    fun toMessageData(communication: Communication) : CommunicationData {
        val statusCode = toStatusCode(communication.status)
        return CommunicationData(communication.id,
            statusCode,
            communication.emitterId,
            communication.emitterName,
            communication.emitterPhoneNumber,
            communication.receiverId,
            communication.receiverName,
            communication.receiverPhoneNumber,
            communication.startTime?.time,
            communication.endTime?.time,
            communication.transferedToId)
    }
}
