/*
 * Lets the signed-in staff member edit their own record, keeping the edits in `editingStaff` and
 * reading the staff id and login mode from `AppPreferences`. Each edit swaps `editingStaff` for a
 * modified copy. `saveStaff` sends either a password change or the whole record, depending on the
 * login mode. The two upload methods take the cached picture file from the superclass, upload it,
 * and only after a successful upload write the returned id into `editingStaff` and save the
 * picture or the staff record.
 */
package admin.staff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.core.Resource
import app.core.Status
import app.model.AdminStaff
import app.repository.DeviceRepository
import app.repository.PictureRepository
import app.repository.AppPreferences
import app.staff.ChangePasswordUseCase
import app.staff.CreateStaffUseCase
import app.staff.GetStaffDetailUseCase
import app.staff.SetStaffPictureUseCase
import app.usecase3.ContactDisplayName
import app.usecase3.PersonNameCheck
import app.usecase3.StaffSyncStatus
import org.koin.core.component.KoinComponent
import tags.GetRadioStatusUseCase
import ui.PictureCropViewModel

class AdminStaffViewModel(
    private val getAdminStaffUseCase: GetStaffDetailUseCase,
    private val preferencesRepository: AppPreferences,
    enumRepository: DeviceRepository,
    pictureRepository: PictureRepository,
    private val updateStaffBaseInfosUseCase: CreateStaffUseCase,
    private val updateStaffPasswordUseCase: ChangePasswordUseCase,
    private val updateStaffPictureIdUseCase: SetStaffPictureUseCase,
    private val nameExistsUseCase: PersonNameCheck,
    private val deleteOwnPicture: StaffSyncStatus,
    private val getFunctionOrRolenameUseCase: ContactDisplayName,
    getScannedTag: GetRadioStatusUseCase
) : PictureCropViewModel(pictureRepository, enumRepository, nameExistsUseCase, getScannedTag), KoinComponent {

    /**
     * Working copy of the record being edited; every edit method replaces it with a copy, and
     * edits are silently dropped while it is null.
     */
    var editingStaff: AdminStaff? = null
    /**
     * Stays null until `setNewPassword` is called, in which case `saveStaff` passes an empty
     * string instead.
     */
    private var newPassword: String? = null
    var changed: Boolean = false

    val storedLogin: String
        get() = preferencesRepository.getStoredLogin()

    val isPasswordLogin: Boolean
        get() = preferencesRepository.isPasswordLogin()

    /**
     * The JVM name keeps this from clashing with the getter Kotlin generates for the
     * `editingStaff` property, which has the same signature.
     */
    @JvmName("readEditingStaff")
    fun getEditingStaff(): AdminStaff? = editingStaff

    /**
     * Renamed on the JVM for the same reason, because the property's setter has this signature.
     */
    @JvmName("writeEditingStaff")
    fun setEditingStaff(staff: AdminStaff?) {
        editingStaff = staff
    }

    @JvmName("readStoredLogin")
    fun getStoredLogin(): String = storedLogin

    fun setNewPassword(password: String) {
        newPassword = password
    }

    fun deleteOwnPicture() = deleteOwnPicture.getStaffSyncStatus()

    fun loadAdminStaff(): LiveData<Resource<AdminStaff>> {
        val id = preferencesRepository.getStaffId()
        return getAdminStaffUseCase.getStaffDetail(id)
    }

    fun loadFunctionOrRolename(): LiveData<String> {
        val id = preferencesRepository.getStaffId()
        return getFunctionOrRolenameUseCase.getContactName(id)
    }

    fun clearPicture() {
        // A picture id of -1 with an empty URL clears the picture reference in the working copy.
        editingStaff = editingStaff?.copy(pictureId = -1, pictureUrl = "")
        clearFiles()
    }

    fun updatePassword(password: String) {
        editingStaff = editingStaff?.copy(password = password)
    }

    private fun updatePictureId(pictureId: Int) {
        editingStaff = editingStaff?.copy(pictureId = pictureId)
    }

    fun saveStaff(adminStaff: AdminStaff): LiveData<out Resource<Any>> {
        // With password login only the password change is sent; otherwise the full record goes
        // through `createStaff`.
        return if (isPasswordLogin) {
            // The old password comes from the passed record and the new one from `setNewPassword`.
            updateStaffPasswordUseCase.changePassword(preferencesRepository.getStaffId(), adminStaff.password, newPassword ?: "")
        }
        else {
            updateStaffBaseInfosUseCase.createStaff(adminStaff)
        }
    }

    fun setStaffPicture(pictureId: Int): LiveData<Resource<Void>> =
        updateStaffPictureIdUseCase.setStaffPicture(preferencesRepository.getStaffId(), pictureId)

    fun saveStaffName() {
        // Stores the working copy's password in preferences; does nothing when `editingStaff` is
        // null.
        editingStaff?.let { preferencesRepository.savePassword(it.password) }
    }

    fun uploadPicture(): LiveData<Resource<Void>> {
        val picture = getCacheFile()
        // With no cached file, the caller gets a single ERROR resource at once, with no data.
        return if (picture == null) {
            val errorResource = Resource<Void>(Status.ERROR, null, -1, null)
            MutableLiveData<Resource<Void>>().apply {
                value = errorResource
            }
        }
        else {
            val pictureResource = loadPicture(picture)
            // Each emission of the upload is mapped to a new LiveData, so the caller only ever
            // observes the outcome of the last step.
            pictureResource.switchMap { result ->
                when (result.status) {
                    Status.SUCCESS -> {
                        // A SUCCESS without data maps to an empty LiveData that never emits.
                        result.data?.let {
                            // The new id goes into the working copy first, so a later save keeps
                            // it.
                            updatePictureId(it.id)
                            setStaffPicture(it.id)
                        } ?: MutableLiveData()
                    }
                    else -> {
                        // Any other status is forwarded unchanged, with no data.
                        val newResult = Resource<Void>(result.status, null, -1, null)
                        MutableLiveData<Resource<Void>>().apply {
                            value = newResult
                        }
                    }
                }
            }
        }
    }

    /**
     * Without a cached file the record is saved directly; otherwise it is saved only after a
     * successful upload, so the new picture id is included. A null `editingStaff` throws here.
     */
    fun uploadPictureAndReload(): LiveData<Resource<AdminStaff>> {
        val picture = getCacheFile()
        return if (picture == null) {
            updateStaffBaseInfosUseCase.createStaff(editingStaff!!)
        }
        else {
            val pictureResource = loadPicture(picture)
            pictureResource.switchMap { result ->
                when (result.status) {
                    Status.SUCCESS -> {
                        result.data?.let {
                            updatePictureId(it.id)
                            updateStaffBaseInfosUseCase.createStaff(editingStaff!!)
                        } ?: MutableLiveData()
                    }
                    else -> {
                        val newResult = Resource<AdminStaff>(result.status, null, -1, null)
                        MutableLiveData<Resource<AdminStaff>>().apply {
                            value = newResult
                        }
                    }
                }
            }
        }
    }
}
