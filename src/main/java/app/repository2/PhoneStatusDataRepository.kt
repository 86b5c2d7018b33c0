/*
 * Sends the phone screen access state to the login API in a suspend call and reports the HTTP
 * outcome as a Resource that carries no data.
 */
package app.repository2

import api.LoginApi
import app.core.Resource
import app.network.ApiClient
import app.repository.AccessStateRepository
import app.repository.AccessStateRepository.AccessState

class PhoneStatusDataRepository (private val networkInstance: ApiClient): AccessStateRepository {
    private val phoneStatusApi = networkInstance.retrofit.create(LoginApi::class.java)

    override suspend fun updatePhoneScreenStatus(value: AccessState): Resource<Void?> {
        val result = phoneStatusApi.updatePhonescreenStatus(value.enabled)

        return if (result.isSuccessful) {
            Resource.success(null)
        } else {
            // Passes on the HTTP status code and message so callers can tell one failure from
            // another.
            Resource.error(result.code(), result.message(), null)
        }
    }
}
