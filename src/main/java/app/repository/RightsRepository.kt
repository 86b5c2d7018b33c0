/*
 * Loads user rights by suspending and answers right checks: one right, live or at once, any right
 * from a list, rights in two lists, or a map from id to verdict.
 */
package app.repository

import androidx.lifecycle.LiveData

interface RightsRepository {
    suspend fun loadUserRights(): Boolean
    fun hasRight(rightId: Int): LiveData<Boolean>
    suspend fun hasRightNow(rightId: Int): Boolean
    fun hasAnyRight(rightIds: List<Int>): LiveData<Boolean>
    fun hasRightsInBoth(firstRightIds: List<Int>, secondRightIds: List<Int>): LiveData<Boolean>
    fun getRightsMap(rightsIds: List<Int>): LiveData<Map<Int, Boolean>>
}
