/*
 * Lets the support menu ask whether it should show, through SyncEnabledCheck.shouldRequestSync,
 * and push an access state to PhoneStatusUpdater.
 */
package app.icons

import androidx.lifecycle.ViewModel
import app.phonestatus.PhoneStatusUpdater
import app.repository.AccessStateRepository.AccessState
import app.usecase2.SyncEnabledCheck

class SupportMenuViewModel(
    private val shouldDisplaySupportMenuUseCase: SyncEnabledCheck,
    private val setScreenStatusUseCase: PhoneStatusUpdater
): ViewModel() {

    fun shouldDisplaySupportMenu(): Boolean {
        return shouldDisplaySupportMenuUseCase.shouldRequestSync()
    }

    /**
     * Suspends, so callers must run it inside a coroutine.
     */
    suspend fun setPhoneScreenStatus(phoneScreenStatus: AccessState) {
        setScreenStatusUseCase.updatePhoneStatus(phoneScreenStatus)
    }
}
