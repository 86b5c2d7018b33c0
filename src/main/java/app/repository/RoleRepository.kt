package app.repository

import androidx.lifecycle.LiveData
import app.model.ContactBase
import app.model.ContactableDetails
import app.model.Choice2
import app.model.StaffContact
import notification.NotificationBase

interface RoleRepository {

    /**
     * Returns the list of roles, if any
     */
    suspend fun getContactablesFromDB(): List<ContactableDetails>

    /**
     * Returns a list of roles, if any
     */
    fun getRoleList(): List<ContactableDetails>

    /**
     * Clear the list of roles.
     */
    fun clearRoles()

    /**
     * Returns the data of the selected role.
     */
    fun getRoleSummary(id: Int): ContactBase?

    /**
     * Returns a LiveData object containing light data about all roles.
     */
    fun observeRoleSummaries(): LiveData<List<app.model.ContactBase>>

    /**
     * Returns a LiveData object containing basic information about the role.
     */
    fun observeRole(id: Int): LiveData<app.model.ContactBase?>

    /**
     * Takes a NotificationBase rather than a role model.
     */
    fun addRole(data: NotificationBase)

    /**
     * Saves the new status of the current user.
     */
    fun saveRole(newStatus: Choice2)

    suspend fun refreshContactableInfo(id: Int): Boolean

    fun getRole(id: Int): LiveData<StaffContact?>

    fun getRoleDetails(id: Int): ContactBase?

    /**
     * Filtered by roleType and observed through LiveData.
     */
    fun getRolesByType(roleType: Int): LiveData<List<StaffContact>>

    /**
     * An unknown id is reported as null.
     */
    fun findRole(id: Int): ContactBase?

    fun observeRoles(): LiveData<List<ContactBase>>

    suspend fun loadContactables(): Boolean

    /**
     * Synchronous, unlike the suspending loadContactables.
     */
    fun getRoleCount(): Int

    suspend fun getPhoneContactsAsync(): List<app.model.ContactBase>
}
