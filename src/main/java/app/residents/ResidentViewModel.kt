/*
 * A view model with no state of its own that forwards the resident list, resident names and right
 * states to the injected repository and use cases. It also holds one local check on a resident's
 * name.
 */
package app.residents

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.core.Resource
import app.model.LocatedResident
import app.repository.ResidentRepository
import app.usecase3.RightStateUseCase
import app.usecase3.ResidentNameLookup

/**
 * the residents view models
 */
class ResidentViewModel(private val residentRepository: ResidentRepository,
                             private val getRoomNameUseCase: ResidentNameLookup,
                             private val hasRight: RightStateUseCase
) : ViewModel() {

    fun getResidents(): LiveData<Resource<List<LocatedResident>>> {
        return residentRepository.getResidentSummaries()
    }

    fun getRoomName(id: Int): LiveData<String?> {
        return getRoomNameUseCase.getResidentName(id)
    }

    fun hasRightById(stringId: Int): LiveData<Boolean>{
        return hasRight.getRightState(stringId)
    }

    /**
     * True only when the name is non-null and has at least one character, so a name made only of
     * spaces still counts as valid.
     */
    fun residentHasValidName(resident: LocatedResident) : Boolean {
            return !resident.name.isNullOrEmpty()
    }
}
