package app.repository

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Role

interface ProfileRepository {

    /**
     * Returns the profile with the specified id.
     */
    fun get(roleId: Int): Role?

    /**
     * Returns a LiveData object containing the profile with the specified id.
     */
    fun observe(roleId: Int): LiveData<Role?>

    /**
     * Returns a LiveData object containing all profiles.
     */
    fun list(): LiveData<Resource<List<Role>>>

    /**
     * Returns the role ids.
     */
    fun getRoleIds(): List<Int>

    /**
     * Suspending checks, while get and getRoleIds answer synchronously.
     */
    suspend fun isSaved(): Boolean

    suspend fun hasData(): Boolean
}
