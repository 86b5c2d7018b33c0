/*
 * Passes the user id read from preferences to the communication repository's closeAll and returns
 * that Boolean resource as it is.
 */
package app.usecase3

import app.core.Resource
import app.repository.AppPreferences
import app.repository.CommunicationRepository

class CallAvailability(
    private val communicationRepository: CommunicationRepository,
    private val preferencesRepository: AppPreferences
) {
    suspend fun checkCallAvailability(): Resource<Boolean> {
        return communicationRepository.closeAll(preferencesRepository.getUserId())
    }
}
