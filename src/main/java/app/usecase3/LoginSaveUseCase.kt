/*
 * Writes a staff login into app preferences and then returns the auth repository's LiveData. An
 * empty password stops it before anything is written.
 */
package app.usecase3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.Resource
import app.core.Status
import app.model.StaffLogin
import app.repository.AppPreferences
import app.repository.AuthRepository

class LoginSaveUseCase(
    private val preferencesRepository: AppPreferences,
    private val loginRepository: AuthRepository
) {
    
    fun saveLogin(login: StaffLogin): LiveData<Resource<Boolean>> {

        // A null or empty password returns an ERROR resource at once, holding false and code -1,
        // and nothing is saved.
        if (login.password.isNullOrEmpty()) {
            return MutableLiveData(Resource(Status.ERROR, false, -1, "Cannot be empty"))
        }

        with(preferencesRepository) {
            login.run {
                saveId(id)
                saveName(name)
                savePassword(password)
                // The function is saved only when it is non-null. Roles are stored as a set of
                // their ids, so duplicate ids collapse.
                function?.run { saveFunction(this) }
                saveRoles(roles.map { it.id }.toSet())
            }
        }

        return loginRepository.observeTestRunning()
    }
}
