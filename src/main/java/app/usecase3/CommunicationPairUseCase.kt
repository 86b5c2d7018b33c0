/*
 * Ends two communications in a single repository transfer call and returns the one resource the
 * repository gives back.
 */
package app.usecase3

import app.core.Resource
import app.model.Communication
import app.model.RoleType
import app.repository.CommunicationRepository
import java.util.Calendar

class CommunicationPairUseCase(
    private val communicationRepository: CommunicationRepository
) {

    suspend fun saveCommunications(
            comm1: Communication, comm2: Communication): Resource<Communication> {

        // Each input is copied with a Custom status and the current time as end time, so the
        // objects passed in keep their values. The two Calendar readings may differ slightly.
        return communicationRepository.transfer(listOf(
            comm1.copy(status = RoleType.Custom(), endTime = Calendar.getInstance()),
            comm2.copy(status = RoleType.Custom(), endTime = Calendar.getInstance())
        ))
    }
}
