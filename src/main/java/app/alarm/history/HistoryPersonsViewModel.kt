/*
 * Holds the person list and search query behind a history person filter, and groups matching
 * persons by the device name of their type. setPersons stores the list and posts an empty query.
 * That query change drives the switchMap in filterPersons, which filters the list and regroups it
 * on every query. Until setPersons has run, grouping works on an empty list. The other public
 * methods pass use-case results straight through.
 */
package app.alarm.history

import alarm.personfilter.PersonFilterListener
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.contacts.ui.PersonFilterItem
import app.contacts.ui.PersonGroupMap
import app.core.Resource
import app.model.AlarmSettings
import app.model.Location
import app.model.Person
import app.repository.DeviceRepository
import app.usecase3.AlarmSettingsViewModel
import app.usecase3.LocationsUseCase
import app.usecase3.PersonListUseCase
import app.usecase3.PersonUseCase
import kotlin.text.contains

class HistoryPersonsViewModel(
    private val getHistoryPersonsFilterUseCase: PersonUseCase,
    private val getHistoryPersonsFilterAsyncUseCase: PersonListUseCase,
    private val enumRepository: DeviceRepository,
    private val getVisibleAlarmSettingsUseCase: AlarmSettingsViewModel,
    private val getAlarmLocationsUseCase: LocationsUseCase
) : ViewModel() {

    /**
     * Starts as "", so a new observer of filterPersons gets an unfiltered grouping at once.
     */
    private val queryLiveData: MutableLiveData<String> = MutableLiveData<String>("")

    /**
     * Only setPersons sets this field. It is not observable, so observers learn of a new list only
     * through the query value that setPersons posts.
     */
    private var persons: List<Person>? = null

    /**
     * Keys come from getDeviceName(person.type), so three persons of two types give two groups.
     * Each group holds PersonFilterItems sharing the listener. The map is returned in a new
     * MutableLiveData whose value is already set, which switchMap then emits.
     */
    private fun groupPersons(persons: List<Person>, listener: PersonFilterListener): LiveData<PersonGroupMap> {
        val personGroupMap = PersonGroupMap()

        for (person in persons) {
            val groupCode = enumRepository.getDeviceName(person.type)
            val groupExists = personGroupMap.keys.find { it == groupCode } != null

            if (!groupExists) {
                personGroupMap[groupCode] = ArrayList()
            }

            personGroupMap[groupCode]?.add(PersonFilterItem(person, listener))
        }

        // Sorting is skipped for groups of one, which are already in order.
        for ((_, value) in personGroupMap) {
            if (value.size > 1) {
                value.sortWith(AlarmGroupNameComparator())
            }
        }

        return MutableLiveData<PersonGroupMap>().apply { setValue(personGroupMap) }
    }

    fun getAlarmLocations(): LiveData<Resource<List<Location>?>> {
        return getAlarmLocationsUseCase.getLocations()
    }

    suspend fun fetchPersons(): List<Person> {
        return getHistoryPersonsFilterAsyncUseCase.getAllPersons()
    }

    fun getVisibleAlarmSettings(): LiveData<Resource<List<AlarmSettings>>> {
        return getVisibleAlarmSettingsUseCase.getAlarmSettings()
    }

    /**
     * setValue must run on the main thread. setPersons uses postValue instead.
     */
    fun setQuery(query: String) {
        queryLiveData.setValue(query)
    }

    /**
     * Each call builds a new switchMap chain bound to the listener it is given. The match is a
     * case-insensitive substring test, so "an" keeps both "Anna" and "Johan". An empty query keeps
     * everyone.
     */
    fun filterPersons(listener: PersonFilterListener): LiveData<PersonGroupMap> {
        return queryLiveData.switchMap { searchQuery ->
            groupPersons(
                persons?.filter { searchQuery!!.isEmpty() || it.name.contains(searchQuery, true) } ?: emptyList(),
                listener
            )
        }
    }

    fun setPersons(personList: List<Person>) {
        persons = personList
        // postValue allows calls from a background thread. It also resets the query to "", which
        // discards any text the user had typed.
        queryLiveData.postValue("")
    }

    /**
     * Both arguments are cast to PersonFilterItem, which throws ClassCastException for any other
     * type. Names are compared in String order, which is case-sensitive, so "Zoe" sorts before
     * "anna".
     */
    internal class AlarmGroupNameComparator<T> : Comparator<T> {

        override fun compare(ag1: T, ag2: T): Int {
            val person = (ag1 as PersonFilterItem).person
            val person1 = (ag2 as PersonFilterItem).person
            return compareValues(person.name, person1.name)
        }
    }
}
