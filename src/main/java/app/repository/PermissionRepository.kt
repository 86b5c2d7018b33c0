/*
 * Read, write and admin permission checks arrive as LiveData of Resource with a Boolean payload,
 * next to a suspending fetch of the site licence.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.core.Resource
import licence.LicenceState

interface PermissionRepository {
    /**
     * The payload is the verdict.
     */
    fun canRead(): LiveData<Resource<Boolean>>
    fun canWrite(): LiveData<Resource<Boolean>>
    fun canAdmin(): LiveData<Resource<Boolean>>
    suspend fun getSiteLicenceAsync(): LicenceState
}
