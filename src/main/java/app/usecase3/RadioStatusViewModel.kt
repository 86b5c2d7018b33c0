/*
 * Chooses which repository answers whether a radio id belongs to a given person type and returns
 * that repository's LiveData. When radio is disabled in preferences, no repository is queried at
 * all.
 */
package app.usecase3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.Resource
import app.repository.AdminActuatorRepository
import app.repository.AdminVisitorRepository
import app.repository.AppPreferences
import app.repository.ResidentRepository
import app.repository.StaffRepository

class RadioStatusViewModel(private val staffRepository: StaffRepository, private val residentRepository: ResidentRepository, private val visitorRepository: AdminVisitorRepository, private val actuatorRepository: AdminActuatorRepository, private val preferencesRepository: AppPreferences) {
    /**
     * Gets the status of the radio for the given person type.
     * @return the radio status
     */
    fun getRadioStatus(radioId: String, personType: Int): LiveData<Resource<Boolean>> {
        return if (preferencesRepository.isRadioEnabled()) {
            return when (personType) {
                // resident
                2822 -> {
                    residentRepository.isResidentRadio(radioId)
                }

                // visitor
                2824 -> {
                    visitorRepository.isVisitorRadio(radioId)
                }

                // actuator
                2826 -> {
                    actuatorRepository.isActuatorRadio(radioId)
                }

                else -> {
                    // Every code other than the three above, including unknown ones, is treated as
                    // staff.
                    staffRepository.isStaffRadio(radioId)
                }
            }
        }else{
            // A fresh LiveData already holding success(false), so observers get an immediate
            // answer without a repository call.
            MutableLiveData(Resource.success(false))
        }
    }
}
