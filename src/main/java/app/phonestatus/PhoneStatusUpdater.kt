/*
 * Records a screen access state in two places, in this order: preferences mark the phone online
 * only for OnState, then the access state repository receives the state itself.
 */
package app.phonestatus

import app.repository.AccessStateRepository
import app.repository.AccessStateRepository.AccessState
import app.repository.AppPreferences

class PhoneStatusUpdater(
    private val phoneStatusRepository: AccessStateRepository,
    private val preferencesRepository: AppPreferences
) {

    suspend fun updatePhoneStatus(phoneScreenStatus: AccessState) {
        preferencesRepository.setPhoneOnline(phoneScreenStatus is AccessState.OnState)
        phoneStatusRepository.updatePhoneScreenStatus(phoneScreenStatus)
    }
}
