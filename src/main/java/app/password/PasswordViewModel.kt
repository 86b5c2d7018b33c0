package app.password

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.core.Resource
import app.core.Status
import app.model.StaffLogin
import app.usecase3.LoginSaveUseCase
import ch.nornetor.motica.care.R

/**
 * Logs a staff login in with its password: the credentials are saved and checked against the site
 * (LoginSaveUseCase). Each result is handed on once the check has answered.
 */
class PasswordViewModel(
    private val loginSaveUseCase: LoginSaveUseCase,
    private val context: Context
) : ViewModel() {

    private val result = MediatorLiveData<Resource<Boolean>>()

    fun loginResult(): LiveData<Resource<Boolean>> = result

    fun login(user: StaffLogin) {
        result.value = Resource.loading(null)
        val source = loginSaveUseCase.saveLogin(user)
        result.addSource(source) { resource ->
            if (resource.status == Status.LOADING) return@addSource
            result.removeSource(source)
            // A refusal without a message of its own shows the app's login failure text.
            result.value = if (resource.status == Status.ERROR && resource.message.isNullOrEmpty())
                resource.copy(message = context.getString(R.string.translation_temp_login_failed_fr))
            else resource
        }
    }
}
