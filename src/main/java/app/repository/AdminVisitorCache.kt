package app.repository

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Person

interface AdminVisitorCache {
    /**
     * Only this lookup goes through LiveData, and it yields a Boolean, not people.
     */
    fun getVisitorsByName(name: String): LiveData<Resource<Boolean>>
    suspend fun getPersonsAsync(archived: Boolean): List<Person>
    suspend fun getPersonAsync(id: Int): Person?
    suspend fun getPersonHistoryFilterAsync(): List<Person>

    /**
     * Nullable, so a missing id can come back as null.
     */
    suspend fun loadVisitor(id: Int): Person?

    suspend fun loadPersons(): Boolean
}
