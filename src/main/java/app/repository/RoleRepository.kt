package app.repository

import androidx.lifecycle.LiveData
import app.model.ContactBase
import app.model.ContactableDetails
import app.model.ContactSource
import app.model.StaffContact
import notification.NotificationBase

interface RoleRepository {

    /**
     * Returns the list of roles, if any
     */
    suspend fun getRoles(): List<ContactableDetails>

    /**
     * Returns a list of roles, if any
     */
    fun getRoleList(): List<ContactableDetails>

    /**
     * Clear the list of roles.
     */
    fun clear()

    /**
     * Returns the data of the selected role.
     */
    fun get(id: Int): ContactBase

    /**
     * Returns a LiveData object containing light data about all roles.
     */
    fun getLight(): LiveData<List<app.model.ContactBase>>

    /**
     * Returns a LiveData object containing basic information about the role.
     */
    fun observeLight(id: Int): LiveData<app.model.ContactBase>

    /**
     * Takes a NotificationBase rather than a role model.
     */
    fun add(data: NotificationBase)

    /**
     * Saves the role data.
     */
    fun save(data: ContactSource)

    suspend fun deleteRole(id: Int): Boolean

    fun getRole(id: Int): LiveData<StaffContact>

    fun getRoleDetails(id: Int): ContactBase

    /**
     * Overload of the suspend getRoles: filtered by roleType and observed through LiveData.
     */
    fun getRoles(roleType: Int): LiveData<List<StaffContact>>

    /**
     * Return type is non-null, so an unknown id cannot be reported as null here.
     */
    fun findRole(id: Int): ContactBase

    fun observeRoles(): LiveData<List<ContactBase>>

    suspend fun hasRoles(): Boolean

    /**
     * Synchronous count, unlike the suspending hasRoles.
     */
    fun count(): Int

    suspend fun getList(): List<app.model.ContactBase>
}
