package app.usecase3

import androidx.lifecycle.LiveData
import app.repository.RightsRepository

/**
 * Forwards both id lists to the repository's hasRightsInBoth and returns its Boolean LiveData; no
 * comparison happens here.
 */
class RightsComparison(private val rightRepository: RightsRepository) {
    fun compareRights(firstRightIds: List<Int>, secondRightIds: List<Int>): LiveData<Boolean> {
        return rightRepository.hasRightsInBoth(firstRightIds, secondRightIds)
    }
}
