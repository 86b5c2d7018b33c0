/*
 * Maps the repository's LiveData of resident details to just the resident's name.
 */
package app.usecase3

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.core.Resource
import app.core.Status
import app.model.Resident
import app.repository.ResidentRepository

class ResidentNameLookup(
        private val residentRepository: ResidentRepository) {

    fun getResidentName(id: Int): LiveData<String?> {
        return Transformations.map(residentRepository.getResidentDetails(id)) {
            d -> extractResidentName(d)
        }
    }

    /**
     * SUCCESS yields the name, or "" when data is missing. Any other status yields null, so null
     * marks a non-success state and "" marks a success without data.
     */
    private fun extractResidentName(d: Resource<Resident>): String? {
        return if (d.status == Status.SUCCESS) d.data?.name ?: "" else null
    }
}
