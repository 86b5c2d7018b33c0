/*
 * Location access as AlarmSettings: two LiveData lists, a synchronous cached list, a nullable
 * lookup by id and a suspending existence check.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AlarmSettings

interface LocationRepository {
    fun getLocationList(): LiveData<Resource<List<AlarmSettings>>>
    fun getLocations(): LiveData<Resource<List<AlarmSettings>>>
    /**
     * Synchronous; there is no Resource wrapping.
     */
    fun getCachedLocations(): List<AlarmSettings>
    fun getLocation(id: Int): AlarmSettings?
    suspend fun hasLocations(): Boolean
}
