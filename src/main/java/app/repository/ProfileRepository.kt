package app.repository

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Role

interface ProfileRepository {

    /**
     * Returns the profile with the specified id.
     */
    fun getProfile(roleId: Int): Role?

    /**
     * Returns a LiveData object containing the profile with the specified id.
     */
    fun observeProfile(roleId: Int): LiveData<Role>

    /**
     * Returns a LiveData object containing all profiles.
     */
    fun getProfiles(): LiveData<Resource<List<Role>>>

    /**
     * Returns the role ids.
     */
    fun getProfileIds(): List<Int>

    /**
     * Suspending checks, while getProfile and getProfileIds answer synchronously.
     */
    suspend fun isProfileSynced(): Boolean

    suspend fun hasProfile(): Boolean
}
