/*
 * Resident access in which every call returns a LiveData of Resource except the suspending
 * getResidentList and hasResidents: listing, lookup, groups, alerts, contacts, tags, a radio
 * check, and admin create, update, delete and archive. Many lookups come in pairs, one keyed by id
 * and one taking a whole Resident, and the two halves of a pair do not always share a result type.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AccessRight
import app.model.Group
import app.model.LocatedResident
import app.model.Resident
import app.model.Resident2
import app.model.ResidentTags

interface ResidentRepository {

    /**
     * Returns a list of residents, if any
     */
    fun getResidents(): LiveData<Resource<List<Resident2>>>

    fun getResident(id: Int): LiveData<Resource<Resident2>>

    /**
     * Yields ResidentTags, the same type as getResidentDetailsFor, while getResidentGroupsFor
     * yields a list of Group.
     */
    fun getResidentGroups(id: Int): LiveData<Resource<ResidentTags>>

    fun getResidentAlerts(id: Int): LiveData<Resource<List<AccessRight>>>

    /**
     * Yields LocatedResident items via LiveData; getResidentList suspends and returns Resident2.
     */
    fun getResidentSummaries(): LiveData<Resource<List<LocatedResident>>>

    fun isResidentRadio(radioId: String): LiveData<Resource<Boolean>>

    fun createResident(adminResident: Resident): LiveData<Resource<Resident>>

    fun updateResident(adminResident: Resident): LiveData<Resource<Resident>>

    /**
     * Delete and archive both give a Void payload, so the Resource status is the only result.
     */
    fun deleteResident(adminResident: Resident): LiveData<Resource<Void>>

    fun archiveResident(adminResident: Resident): LiveData<Resource<Void>>

    fun getResidentContacts(id: Int): LiveData<Resource<List<Group>>>

    /**
     * Counterpart of getResidentAlerts, taking the whole Resident instead.
     */
    fun getResidentAlertsFor(adminResident: Resident): LiveData<Resource<List<AccessRight>>>

    suspend fun getResidentList(archived: Boolean): List<Resident2>

    suspend fun hasResidents(): Boolean

    fun getResidentDetailsFor(adminResident: Resident): LiveData<Resource<ResidentTags>>

    /**
     * Yields a Resident, while getResidentDetailsFor yields ResidentTags.
     */
    fun getResidentDetails(id: Int): LiveData<Resource<Resident>>

    fun getResidentGroupsFor(adminResident: Resident): LiveData<Resource<List<Group>>>

    fun getResidentTags(id: Int): LiveData<Resource<Resident>>
}
