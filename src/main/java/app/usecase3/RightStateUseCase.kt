/*
 * Returns the rights repository's hasRight LiveData for one right id, unchanged.
 */
package app.usecase3

import androidx.lifecycle.LiveData
import app.repository.RightsRepository

class RightStateUseCase(private val rightRepository: RightsRepository) {
    fun getRightState(rightId: Int): LiveData<Boolean> {
        return rightRepository.hasRight(rightId)
    }
}
