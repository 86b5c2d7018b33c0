package app.usecase2

import androidx.lifecycle.LiveData
import app.core.Resource
import app.repository.AppPreferences
import app.repository.AuthRepository

/**
 * Whether the server has archived this device's client record, asked by the client id stored at
 * registration; the logs browser logs out when it has.
 */
class LoginStateUseCase(private val authRepository: AuthRepository, private val preferencesRepository: AppPreferences) {
    fun observeLoginState(): LiveData<Resource<Boolean>> = authRepository.observeEmailStatus(preferencesRepository.getId())
}
