/*
 * Suspends to load residents, passing the archived flag to the repository and returning its list.
 */
package app.usecase3

import app.model.Resident2
import app.repository.ResidentRepository

class ResidentListUseCase(
    private val residentRepository: ResidentRepository) {

    suspend fun getResidents(archived: Boolean): List<Resident2> {
        return residentRepository.getResidentList(archived)
    }
}
