package app.usecase3

import androidx.lifecycle.LiveData
import app.repository.RightsRepository

/**
 * Returns the repository's hasAnyRight LiveData for the given id list, adding no logic of its own.
 */
class RightsStateUseCase(private val rightRepository: RightsRepository) {
    fun getRightsState(rightIds: List<Int>): LiveData<Boolean> {
        return rightRepository.hasAnyRight(rightIds)
    }
}
