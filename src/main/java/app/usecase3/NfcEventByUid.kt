/*
 * Passes the uid to the account repository's observeUser and returns that LiveData, whose resource
 * may hold null toast info.
 */
package app.usecase3

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AlarmSourceToastInfo
import app.repository.AccountRepository

class NfcEventByUid(private val nfcEventRepository: AccountRepository) {
    fun getNfcEvent(uid: String): LiveData<Resource<AlarmSourceToastInfo?>> {
        return nfcEventRepository.observeUser(uid)
    }

}
