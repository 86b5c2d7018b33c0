/*
 * Passes the integer id to ResidentRepository.getResidentGroups and returns its LiveData, typed as
 * ResidentTags, unchanged.
 */
package resident.usecase

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.ResidentTags
import app.repository.ResidentRepository

class ResidentProfileLoader(private val residentRepository: ResidentRepository) {

    fun load(id: Int): LiveData<Resource<ResidentTags>> {
        return residentRepository.getResidentGroups(id)
    }
}
