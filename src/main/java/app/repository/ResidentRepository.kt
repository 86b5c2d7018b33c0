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
    fun list(): LiveData<Resource<List<Resident2>>>

    fun get(id: Int): LiveData<Resource<Resident2>>

    fun listResidentGroups(id: Int): LiveData<Resource<ResidentTags>>

    fun listResidentAlerts(id: Int): LiveData<Resource<List<AccessRight>>>

    /**
     * Overloaded: this one yields LocatedResident items via LiveData; the archived variant
     * suspends and returns Resident2.
     */
    fun listResidents(): LiveData<Resource<List<LocatedResident>>>

    fun isRadioInUse(radioId: String): LiveData<Resource<Boolean>>

    fun create(adminResident: Resident): LiveData<Resource<Resident>>

    fun update(adminResident: Resident): LiveData<Resource<Resident>>

    fun delete(adminResident: Resident): LiveData<Resource<Void>>

    fun archive(adminResident: Resident): LiveData<Resource<Void>>

    fun groups(id: Int): LiveData<Resource<List<Group>>>

    /**
     * Overload of the id-based variant, taking the whole Resident instead.
     */
    fun listResidentAlerts(adminResident: Resident): LiveData<Resource<List<AccessRight>>>

    suspend fun listResidents(archived: Boolean): List<Resident2>

    /**
     * Nullable, unlike the other has-checks, so null must be handled apart from false.
     */
    suspend fun hasResidents(): Boolean?

    fun listResidentTags(adminResident: Resident): LiveData<Resource<ResidentTags>>

    fun getResidentDetails(id: Int): LiveData<Resource<Resident>>

    fun getResidentGroups(adminResident: Resident): LiveData<Resource<List<Group>>>

    fun getResident(id: Int): LiveData<Resource<Resident>>
}
