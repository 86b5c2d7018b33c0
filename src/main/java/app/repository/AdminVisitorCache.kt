package app.repository

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Person

interface AdminVisitorCache {
    /**
     * Only this lookup goes through LiveData, and it yields a Boolean, not people.
     */
    fun getVisitorsByName(name: String): LiveData<Resource<Boolean>>
    suspend fun getVisitors(archived: Boolean): List<Person>
    suspend fun getVisitor(id: Int): Person
    suspend fun getAllVisitors(): List<Person>

    /**
     * Nullable, unlike getVisitor, so a missing id can come back as null.
     */
    suspend fun loadVisitor(id: Int): Person?

    suspend fun hasVisitors(): Boolean
}
