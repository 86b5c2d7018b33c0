/*
 * Returns the repository's observeAccount LiveData unchanged, a mutable holder of a nullable Tag2.
 */
package app.usecase3

import androidx.lifecycle.MutableLiveData
import app.repository.AccountRepository
import tag.Tag2

class NfcEventViewModel(private val nfcEventRepository: AccountRepository) {
    fun getNfcEvent(): MutableLiveData<Tag2?> = nfcEventRepository.observeAccount()
}
