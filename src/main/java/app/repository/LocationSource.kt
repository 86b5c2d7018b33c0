/*
 * Location access in several forms: LiveData of Resource lists that may carry null, a cached list,
 * LiveData per id, a nullable lookup, and a suspending refresh and load that report success.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Location

interface LocationSource {
    fun getLocationsAll(): LiveData<Resource<List<app.model.Location>?>>
    fun getLocationsFor(locationId: Int?): LiveData<Resource<List<app.model.Location>?>>
    suspend fun refreshLocation(id: Int): Boolean
    fun getLocationById(id: Int): app.model.Location?

    fun getLocationsCached(): LiveData<Resource<List<app.model.Location>>>
    fun observeLocation(id: Int): LiveData<app.model.Location?>
    suspend fun loadLocations(): Boolean
}
