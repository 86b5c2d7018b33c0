/*
 * Returns the repository's observeStaff LiveData as is, a mutable holder of a nullable Smartwatch.
 */
package app.usecase3

import androidx.lifecycle.MutableLiveData
import app.model.Smartwatch
import app.repository.AccountRepository

class NfcEventLiveViewModel(private val nfcEventRepository: AccountRepository) {
    fun getNfcEvents(): MutableLiveData<Smartwatch?> = nfcEventRepository.observeStaff()
}
