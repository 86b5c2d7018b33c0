/*
 * Holds active and archived person lists loaded off the main thread and exposes one of them,
 * filtered by the search text and sorted by name, as filteredPersons. applyFilter picks the list
 * and re-posts the current query to trigger re-filtering, while report and forget requests go
 * straight to PersonRepository.
 */
package admin.gdpr

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.core.Resource
import app.model.Person
import app.model.Report
import app.repository.PersonRepository
import app.search.SearchFilter
import app.usecase3.PersonListUseCase2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PersonSelectionViewModel(
    private val getPersonAsync: PersonListUseCase2,
    private val reportRepository: PersonRepository
) : ViewModel() {

    private lateinit var personList: List<Person>
    private lateinit var archivedPersonList: List<Person>
    private var visiblePersons: List<Person> = listOf()

    val archivedOnly: MutableLiveData<Boolean> = MutableLiveData(false)
    val searchQuery: MutableLiveData<String?> = MutableLiveData("")
    /**
     * switchMap rebuilds the list on every searchQuery change, reading visiblePersons at that
     * moment; re-posting an unchanged query is how a list swap reaches observers.
     */
    val filteredPersons: LiveData<List<Person>> = searchQuery.switchMap { query ->
        MutableLiveData(
                SearchFilter.filterByTitle(visiblePersons, query!!).sortedBy(Person::name)
        )
    }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            loadPersons()
        }
    }

    fun applyFilter(archived: Boolean) {
        // Reads the lateinit lists, so it must not run before loadPersons has assigned both of
        // them.
        visiblePersons = if (archived) archivedPersonList else personList
        val q: String = searchQuery.getValue() ?: ""
        searchQuery.postValue(q)
    }

    fun loadPersons() {
        viewModelScope.launch(Dispatchers.IO) {
            personList = getPersonAsync.getPeople(false)
            archivedPersonList = getPersonAsync.getPeople(true)

            // Order matters: both lists are assigned first, then the active list is shown, then
            // archivedOnly turns true, which tells the fragment the data is ready.
            applyFilter(false)
            archivedOnly.postValue(true)
        }
    }

    fun forgetPerson(personId: Int): LiveData<Resource<Report>> = reportRepository.getPersonCached(personId)
    fun generateReport(personId: Int): LiveData<Resource<Report>> = reportRepository.getPerson(personId)
}
