/*
 * Filters and sorts the visitor list from the repository by name, reapplied each time the source
 * LiveData emits.
 */
package visitor

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.core.Resource
import app.model.Visitor
import app.repository.AdminVisitorRepository

class SearchVisitorsUseCase(private val visitorRepository: AdminVisitorRepository){
    fun searchVisitors(keyword: String?): LiveData<Resource<List<Visitor>>> {

        // Transformations.map reruns this block on each emission, so a later repository update is
        // filtered again with the same keyword.
        return Transformations.map(visitorRepository.getVisitors()) {resource ->
            val filteredData = when {
                // A null or blank keyword keeps every visitor; otherwise the filter is a
                // case-insensitive substring test, so "an" keeps both "Anna" and "Jan". Either
                // branch yields null when the resource carries no data.
                keyword.isNullOrBlank() -> resource.data?.sortedWith(NameSortComparator())
                else -> resource.data
                    ?.filter { it.personName.contains(keyword, true) }
                    ?.sortedWith(NameOrderComparator())
            }
            // copy swaps only the data, keeping the resource's other fields.
            resource.copy(data = filteredData)
        }
    }

    companion object {
        /**
         * Both comparators order by personName through compareValues, which puts a null name or
         * visitor first.
         */
        class NameOrderComparator: Comparator<Visitor> {
            override fun compare(p0: Visitor?, p1: Visitor?): Int {
                return compareValues(p0?.personName, p1?.personName)
            }
        }

        class NameSortComparator: Comparator<Visitor> {
            override fun compare(p0: Visitor?, p1: Visitor?): Int {
                return compareValues(p0?.personName, p1?.personName)
            }
        }
    }


}
