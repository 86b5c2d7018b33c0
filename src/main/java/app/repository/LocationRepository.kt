package app.repository

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AlarmSettings

interface LocationRepository {
    val locationList: LiveData<Resource<List<AlarmSettings>>>
    fun getLocations(): LiveData<Resource<List<AlarmSettings>>>
    /**
     * Synchronous and returns a MutableList, so callers can modify it; there is no Resource
     * wrapping.
     */
    fun getCachedLocations(): MutableList<AlarmSettings>
    /**
     * Nullable result, so unknown ids may yield null.
     */
    fun getLocation(id: Int): AlarmSettings?
    suspend fun hasLocations(): Boolean
}
