package app.repository

import androidx.lifecycle.LiveData

interface RightsRepository {
    suspend fun permissionsCached(): Boolean
    fun hasPermission(rightId: Int): LiveData<Boolean>
    suspend fun permissionCached(rightId: Int): Boolean
    fun hasAnyPermission(rightIds: List<Int>): LiveData<Boolean>
    /**
     * Takes two separate id lists and yields one Boolean.
     */
    fun hasPermissions(firstRightIds: List<Int>, secondRightIds: List<Int>): LiveData<Boolean>
    /**
     * Result keys are right ids, each mapped to a Boolean.
     */
    fun getPermissionsMap(rightsIds: List<Int>): LiveData<Map<Int, Boolean>>
}
