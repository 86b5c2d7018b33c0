/*
 * Forwards a staff id and picture id to the repository's setStaffPicture, returning its LiveData.
 */
package app.staff

import androidx.lifecycle.LiveData
import app.core.Resource
import app.repository.StaffRepository

class SetStaffPictureUseCase(private val staffRepository: StaffRepository) {
    fun setStaffPicture(staffId: Int, pictureId: Int): LiveData<Resource<Void>> =
        staffRepository.setStaffPicture(staffId, pictureId)
}
