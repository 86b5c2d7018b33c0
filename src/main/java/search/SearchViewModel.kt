package search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.model.Alarm
import app.model.ContactBase
import app.model.ContactableDetails
import app.repository.AlarmRepository
import app.repository.RightsRepository
import app.rights.ContactRightsChecker
import app.usecase3.EnumViewModel
import contact.search.ContactableSearchFilter
import contact.search.ContactablesCheck
import contact.search.FilterContactablesForSearch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchViewModel(
	private val getEnum: EnumViewModel,
	private val rightRepository: RightsRepository,
	private val shouldAppearAccordingToRightsUseCase: ContactRightsChecker,
	private val filterContactablesForSearchUseCase: FilterContactablesForSearch,
	private val searchContactablesUseCase: ContactableSearchFilter,
	private val loadContactable: ContactablesCheck,
	private val activeAlarmsUseCase: AlarmRepository
): ViewModel() {
	/**
	 * Watch the active alarms; assigned at construction so it can be read at once.
	 */
	var activeAlarms: LiveData<List<Alarm>> = activeAlarmsUseCase.observeAlarms()
		private set
	val maxResults = filterContactablesForSearchUseCase.getSearchLimit()
	private var contactables: List<ContactableDetails> = emptyList()

	// Search rights by right id, all denied until loaded
	private val rights:MutableMap<Int, Boolean> = mutableMapOf(
		1381 to false,
		1471 to false,
		1071 to false,
		1211 to false,
		1253 to false,
		1393 to false,
		1223 to false,
		1480 to false)

	val canSearch = MutableLiveData(false)
	private val searchQuery = MutableLiveData<String>()

	// Only some contactable types are allowed, each behind its own search right
	fun isContactableAllowed(ctc: ContactBase): Boolean {
		// Types other than these three, or rights not yet loaded, always give false.
		if (ctc.type == 2823 && rights[1393] == true)
			return true
		if (ctc.type == 2822 && rights[1223] == true)
			return true
		if (ctc.type == 2824 && rights[1480] == true)
			return true

		return false
	}

	fun getEnumName(id: Int) = getEnum.getEnumName(id)

	fun setSearchQuery(_searchQuery: String) {
		searchQuery.value = _searchQuery
	}

	/**
	 * Each call returns a new LiveData that reruns the filter on every query change and emits
	 * nothing until a query is set.
	 */
	fun searchContactables(): LiveData<List<ContactBase>> =
		searchQuery.switchMap { searchQuery ->
			MutableLiveData(searchContactablesUseCase.filterContactables(
				contactables,
				rights,
				searchQuery).map { it.contactable })
		}

	init {

		viewModelScope.launch(Dispatchers.IO) {
			canSearch.postValue(false)

			// Load the search rights
			for (id in rights.keys){
				// Only values of existing keys are replaced, so iterating the key set while
				// writing stays valid.
				rights[id] = rightRepository.hasRightNow(id)
			}

			// Started only after every right is loaded, so the filter below sees final values.
			viewModelScope.launch(Dispatchers.IO) {
				// This just forces contactables to load if needed
				loadContactable.hasContactables()

				// Load the contactables and keep those the rights allow
				contactables = filterContactablesForSearchUseCase.filterForSearch().filter{ shouldAppearAccordingToRightsUseCase.hasRight(rights, it.contactable)}

				// Turns true only once contactables are filtered.
				canSearch.postValue(true)
			}
		}
	}
}
