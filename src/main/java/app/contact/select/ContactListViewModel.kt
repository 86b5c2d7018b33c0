/*
 * Exposes one stable contact-list stream to the view, while search queries swap the use-case
 * stream behind it. Callers observe getContacts once and then call search as often as needed; each
 * call replaces the previous feed.
 */
package app.contact.select

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.Resource
import app.model.AdminContactModel
import app.domain.GetAllContactsUseCase

internal class ContactListViewModel(
    private val getAllContactsUseCase: GetAllContactsUseCase
) : ViewModel() {

    private val resultsLiveData = MediatorLiveData<Resource<List<AdminContactModel>>>()
    private var sourceLiveData: LiveData<Resource<List<AdminContactModel>>> = MutableLiveData()

    fun getContacts(): LiveData<Resource<List<AdminContactModel>>> {
        return resultsLiveData
    }

    // Swaps the previous source so only the latest search feeds the results
    fun search(query: String?) {
        // Removing the old source before reassigning it stops results of an older query from
        // overwriting newer ones.
        resultsLiveData.removeSource(sourceLiveData)
        sourceLiveData = getAllContactsUseCase.search(query)
        resultsLiveData.addSource(sourceLiveData) {
            resultsLiveData.value = it
        }
    }
}
