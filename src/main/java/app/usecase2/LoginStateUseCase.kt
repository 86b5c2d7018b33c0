package app.usecase2

import androidx.lifecycle.LiveData
import app.core.Resource
import app.repository.AppPreferences
import app.repository.AuthRepository

/**
 * Whether the server has archived this device's web client (Smart/Clients/V2/{clientId}); the log
 * screen logs out once it has.
 */
class LoginStateUseCase(
    private val authRepository: AuthRepository,
    private val preferencesRepository: AppPreferences
) {
    fun observeLoginState(): LiveData<Resource<Boolean>> =
        authRepository.observeEmailStatus(preferencesRepository.getClientId())
}
