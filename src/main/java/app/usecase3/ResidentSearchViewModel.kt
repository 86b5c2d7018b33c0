/*
 * Turns the repository's resident-list LiveData into search results, filtered by person name when
 * a query is given and always sorted by person name.
 */
package app.usecase3

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.core.Resource
import app.model.Resident2
import app.repository.ResidentRepository

class ResidentSearchViewModel constructor(
        private val residentRepository: ResidentRepository) {

    fun getResidents(input: String?): LiveData<Resource<List<Resident2>>> {
        return Transformations.map(residentRepository.getResidents()) {
            d -> filterResidents(input, d)
        }
    }

    /**
     * A null, empty or whitespace-only query keeps all residents. Otherwise only names containing
     * the query, ignoring case, are kept, so "ann" matches "Joanne". The resource is copied, so
     * its status and other fields carry over and null data stays null.
     */
    private fun filterResidents(
            s: String?, d: Resource<List<Resident2>>): Resource<List<Resident2>> {

        return if (s != null && !s.isBlank()) {
            d.copy(data = d.data?.filter { it.personName.contains(s, true) }
                ?.sortedWith(ResidentNameOrderComparator()))
        } else {
            d.copy(data = d.data?.sortedWith(ResidentNameAscComparator()))
        }
    }

    /**
     * This and the next comparator both order by person name ascending, so both branches sort
     * identically.
     */
    private class ResidentNameAscComparator: Comparator<Resident2> {
        override fun compare(o1: Resident2, o2: Resident2) = compareValuesBy(o1, o2) { it.personName }
    }

    private class ResidentNameOrderComparator: Comparator<Resident2> {
        override fun compare(o1: Resident2, o2: Resident2) = compareValuesBy(o1, o2) { it.personName }
    }
}
