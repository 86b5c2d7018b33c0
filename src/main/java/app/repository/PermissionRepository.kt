package app.repository

import androidx.lifecycle.LiveData
import app.core.Resource
import licence.LicenceState

interface PermissionRepository {
    /**
     * Payload is Boolean?, so a Resource may carry null instead of a verdict.
     */
    fun hasReadPermission(): LiveData<Resource<Boolean?>>
    fun hasWritePermission(): LiveData<Resource<Boolean?>>
    fun hasAdminPermission(): LiveData<Resource<Boolean?>>
    suspend fun getPermissions(): LicenceState?
}
