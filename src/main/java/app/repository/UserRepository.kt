package app.repository

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Smartwatch

/**
 * Looks up by String uid and yields a Smartwatch in Resource.
 */
interface UserRepository {

    /**
     * Returns a LiveData object for the given uid.
     */
    fun getUser(uid: String): LiveData<Resource<Smartwatch>>
}
