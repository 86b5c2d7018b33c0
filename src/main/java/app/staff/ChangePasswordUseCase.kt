/*
 * Forwards an id, new password and old password to the repository's changePassword, returning its
 * LiveData.
 */
package app.staff

import androidx.lifecycle.LiveData
import app.core.Resource
import app.repository.StaffRepository

class ChangePasswordUseCase(private val staffRepository: StaffRepository) {
    fun changePassword(id: Int, password: String, oldPassword: String): LiveData<Resource<Void>> =
        staffRepository.changePassword(id, password, oldPassword)
}
