/*
 * Holds the staff list for a selection screen and exposes it filtered by a search query and sorted
 * by person name. The list is fetched once on the IO dispatcher when the ViewModel is created,
 * then loading is posted as true. filteredStaffs recomputes whenever searchQuery changes.
 */
package app.adminstaff2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.model.Staff
import app.search.SearchFilter
import app.usecase3.StaffListUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StaffSelectionViewModel(private val staffsUseCase: StaffListUseCase) :
    ViewModel() {

    /**
     * Written by the background load in init and read by the filtering in filteredStaffs.
     */
    private lateinit var staffList: List<Staff>
    val loading = MutableLiveData(false)
    val searchQuery = MutableLiveData("")
    /**
     * Each query value makes a new LiveData holding the filtered and sorted result, and switchMap
     * moves observers over to it.
     */
    val filteredStaffs: LiveData<List<Staff>> = searchQuery.switchMap {
        MutableLiveData(SearchFilter.filterByLabel(staffList, it).sortedWith(StaffNameComparator()))
    }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            staffList = staffsUseCase.getStaff(archived = false)
            // postValue is needed because this runs off the main thread.
            loading.postValue(true)
        }
    }

    /**
     * Compares personName with compareValues, which orders null names before non-null ones.
     */
    private class StaffNameComparator : Comparator<Staff> {

        override fun compare(o1: Staff, o2: Staff): Int {
            return compareValues(o1.personName, o2.personName)
        }

    }
}
