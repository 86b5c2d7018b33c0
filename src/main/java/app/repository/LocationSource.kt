package app.repository

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Location

interface LocationSource {
    fun locationsAll(): LiveData<Resource<List<app.model.Location>>>
    /**
     * locationId is nullable, so null is accepted here.
     */
    fun locations(locationId: Int?): LiveData<Resource<List<app.model.Location>>>
    suspend fun isActive(id: Int): Boolean
    /**
     * Non-null return for any id, unlike LocationRepository.getLocation.
     */
    fun findById(id: Int): app.model.Location

    fun locationsCached(): LiveData<Resource<List<app.model.Location>>>
    fun observeById(id: Int): LiveData<app.model.Location>
    suspend fun hasLocations(): Boolean
}
