package app.repository

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AccessRight
import app.model.AdminStaff
import app.model.LanguageOption
import app.model.PersonTag
import app.model.Role
import app.model.SiteReferent
import app.model.Staff

/**
 * Only getStaffMembers suspends; every other member reports through LiveData.
 */
interface StaffRepository {
    /**
     * Returns the staff members.
     */
    suspend fun getStaffMembers(): List<Staff>

    fun getStaffById(id: Int): LiveData<Resource<Staff>>

    fun getAdminStaff(id: Int): LiveData<Resource<AdminStaff>>

    fun refresh(): LiveData<Resource<Void>>

    fun getTags(): LiveData<Resource<List<LanguageOption>>>

    fun isRadioInUse(radioId: String): LiveData<Resource<Boolean>>

    fun create(adminStaff: AdminStaff): LiveData<Resource<AdminStaff>>

    fun update(adminStaff: AdminStaff): LiveData<Resource<AdminStaff>>

    fun delete(adminStaff: AdminStaff): LiveData<Resource<AdminStaff>>

    /**
     * Takes both staffId and adminStaff, with the id passed separately from the model.
     */
    fun archive(staffId: Int, adminStaff: AdminStaff): LiveData<Resource<Void>>

    fun updateStaff(staffId: Int, adminStaff: AdminStaff): LiveData<Resource<Void>>

    /**
     * Needs the current password alongside the new one; only a Void outcome comes back.
     */
    fun changePassword(
        staffId: Int,
        password: String,
        oldPassword: String
    ): LiveData<Resource<Void>>

    fun getStaff(id: Int): LiveData<Resource<AdminStaff>>

    fun getStaffSummaries(): LiveData<Resource<List<SiteReferent>>>

    /**
     * Details, roles and alarms lookups are each overloaded: by id or by a full AdminStaff.
     */
    fun getStaffDetails(id: Int): LiveData<Resource<PersonTag>>

    fun getStaffDetails(adminStaff: AdminStaff): LiveData<Resource<PersonTag>>

    fun getStaffRoles(id: Int): LiveData<Resource<List<Role>>>

    fun getStaffRoles(adminStaff: AdminStaff): LiveData<Resource<List<Role>>>

    fun getStaffAlarms(id: Int): LiveData<Resource<List<AccessRight>>>

    fun getStaffAlarms(adminStaff: AdminStaff): LiveData<Resource<List<AccessRight>>>

    fun setSiteReferents(siteReferents: List<SiteReferent>): LiveData<Resource<List<SiteReferent>>>

    fun setStaffPicture(staffId: Int, pictureId: Int): LiveData<Resource<Void>>
}
