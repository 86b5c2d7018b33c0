/*
 * Staff access and administration: reads by id, lists of tags and referents, a radio check, and
 * writes for create, archive, delete, groups, update, password and picture.
 */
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
 * Only getAllStaffsAsync suspends; every other member reports through LiveData.
 */
interface StaffRepository {
    /**
     * Returns the staff members.
     */
    suspend fun getAllStaffsAsync(): List<Staff>

    /**
     * Returns Staff, while getStaffAlerts and observeStaff return AdminStaff for the same id.
     */
    fun getStaff(id: Int): LiveData<Resource<Staff>>

    fun getStaffAlerts(id: Int): LiveData<Resource<AdminStaff>>

    /**
     * No payload comes back; success shows only in the Resource.
     */
    fun refreshStaff(): LiveData<Resource<Void>>

    fun getStaffTags(): LiveData<Resource<List<LanguageOption>>>

    fun isStaffRadio(radioId: String): LiveData<Resource<Boolean>>

    fun createStaff(adminStaff: AdminStaff): LiveData<Resource<AdminStaff>>

    fun archiveStaff(adminStaff: AdminStaff): LiveData<Resource<AdminStaff>>

    fun deleteStaff(adminStaff: AdminStaff): LiveData<Resource<AdminStaff>>

    /**
     * Takes the staff id next to the AdminStaff, while create, archive and delete take only the
     * AdminStaff.
     */
    fun setStaffGroups(staffId: Int, adminStaff: AdminStaff): LiveData<Resource<Void>>

    fun updateStaff(staffId: Int, adminStaff: AdminStaff): LiveData<Resource<Void>>

    /**
     * The new password comes before the old one, and both are plain Strings, so swapping them
     * still compiles.
     */
    fun changePassword(
        staffId: Int,
        password: String,
        oldPassword: String
    ): LiveData<Resource<Void>>

    fun observeStaff(id: Int): LiveData<Resource<AdminStaff>>

    fun getStaffReferents(): LiveData<Resource<List<SiteReferent>>>

    /**
     * Details, roles and groups lookups are each offered by id and by a full AdminStaff.
     */
    fun getStaffDetails(id: Int): LiveData<Resource<PersonTag>>

    fun getStaffDetailsFor(adminStaff: AdminStaff): LiveData<Resource<PersonTag>>

    /**
     * Unlike the details and groups pairs, here the For variant takes the id and the plain one
     * takes the AdminStaff.
     */
    fun getStaffRolesFor(id: Int): LiveData<Resource<List<Role>>>

    fun getStaffRoles(adminStaff: AdminStaff): LiveData<Resource<List<Role>>>

    fun getStaffGroups(id: Int): LiveData<Resource<List<AccessRight>>>

    fun getStaffGroupsFor(adminStaff: AdminStaff): LiveData<Resource<List<AccessRight>>>

    fun getStaffByReferents(siteReferents: List<SiteReferent>): LiveData<Resource<List<SiteReferent>>>

    /**
     * Links a picture id to a staff id and returns no payload.
     */
    fun setStaffPicture(staffId: Int, pictureId: Int): LiveData<Resource<Void>>
}
