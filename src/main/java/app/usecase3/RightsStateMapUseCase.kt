package app.usecase3

import androidx.lifecycle.LiveData
import app.repository.RightsRepository

/**
 * Forwards the id list to the repository's getRightsMap and returns the resulting id-to-Boolean
 * LiveData unchanged.
 */
class RightsStateMapUseCase(private val rightRepository: RightsRepository) {
    fun getRightsStateMap(rightIds: List<Int>): LiveData<Map<Int, Boolean>> {
        return rightRepository.getRightsMap(rightIds)
    }
}
