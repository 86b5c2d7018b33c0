/*
 * Builds a Communication for a new call and opens it through the communication repository,
 * returning that result. The status comes from the supervisor preference and the user id from
 * preferences. The outgoing flag decides whether the user is the emitter or the receiver, and the
 * session number read through getName fills the user's side of the call.
 */
package app.usecase3

import app.core.Resource
import app.model.Communication
import app.model.RoleType
import app.repository.AppPreferences
import app.repository.CommunicationRepository
import java.util.Calendar
import java.util.Locale

class StartCall(
    private val communicationRepository: CommunicationRepository,
    private val preferencesRepository: AppPreferences,
    private val getSessionPhoneNumber: ProfileNameViewModel
) {
    suspend fun startCall(phoneNumber: String?, outgoing: Boolean): Resource<Communication> {
        val status = if (preferencesRepository.isSupervisor())
            RoleType.Supervisor() else RoleType.Operator()
        val userId = preferencesRepository.getUserId()
        // Outgoing: the user is the emitter and phoneNumber is the receiver; a null number becomes
        // an empty string.
        val communication = if (outgoing) {
            Communication(
                status = status,
                emitterId = userId,
                emitterPhoneNumber = getSessionPhoneNumber.getName(),
                receiverPhoneNumber = phoneNumber ?: "",
                startTime = java.util.Calendar.getInstance(Locale.getDefault())
            )
        } else {
            // Incoming: the caller's number is the emitter and the user is the receiver; the end
            // time is left for UpdateCallStatus to set.
            Communication(
                status = status,
                emitterPhoneNumber = phoneNumber ?: "",
                receiverId = userId,
                receiverPhoneNumber = getSessionPhoneNumber.getName(),
                startTime = java.util.Calendar.getInstance(Locale.getDefault())
            )
        }
        // Starting a call goes through open; ending it goes through
        // close.
        return communicationRepository.open(communication)
    }
}
