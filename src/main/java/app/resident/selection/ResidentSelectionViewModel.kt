/*
 * Loads all residents once on an IO coroutine, then exposes a name-filtered, personName-sorted
 * view of them that is recomputed whenever searchQuery changes. loadingState is set to true after
 * the fetch finishes, and residentList is assigned only by that load.
 */
package app.resident.selection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.model.Resident2
import app.search.SearchFilter
import app.usecase3.ResidentListUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResidentSelectionViewModel(
        private val getAllResidentsAsync: ResidentListUseCase
): ViewModel() {

    private lateinit var residentList: List<Resident2>

    val loadingState = MutableLiveData(false)

    val searchQuery = MutableLiveData("")

    /**
     * If filterByName returns null, let still runs because it follows a plain dot rather than ?.,
     * so the emitted value is null instead of a list.
     */
    val filteredResidents: LiveData<List<Resident2>?> = searchQuery.switchMap { query ->
        SearchFilter.filterByName(residentList, query)?.
            sortedWith(ResidentNameComparator()).let { residents ->
                MutableLiveData(residents)
            }
    }

    class ResidentNameComparator : Comparator<Resident2> {
        override fun compare(a: Resident2, b: Resident2) = compareValues(a.personName, b.personName)
    }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            residentList = getAllResidentsAsync.getResidents(false)
            loadingState.postValue(true)
        }
    }
}
