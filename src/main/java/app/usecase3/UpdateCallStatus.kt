/*
 * Ends a call by copying the communication with the given status and the current time as endTime,
 * then closing it through the repository and returning that result.
 */
package app.usecase3

import app.core.Resource
import app.model.Communication
import app.model.RoleType
import app.repository.CommunicationRepository
import java.util.Calendar

class UpdateCallStatus(private val communicationRepository: CommunicationRepository) {
    suspend fun updateCallStatus(
        communication: Communication,
        callStatus: RoleType
    ): Resource<Communication> {
        return communicationRepository.close(
            communication.copy(
                status = callStatus,
                endTime = Calendar.getInstance()
            )
        )
    }
}
