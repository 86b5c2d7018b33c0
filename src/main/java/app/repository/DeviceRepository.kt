package app.repository

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.LanguageOption

/**
 * Items are LanguageOption values, and getDeviceName returns a non-null String for an id.
 */
interface DeviceRepository {

    /**
     * Returns a LiveData object containing a list of all devices.
     */
    fun observeDevices(): LiveData<Resource<List<LanguageOption>>>

    /**
     * Returns a list of all devices.
     */
    fun getDeviceList(): List<LanguageOption>

    /**
     * Returns a boolean value indicating if devices exist.
     */
    suspend fun hasDevices(): Boolean

    /**
     * Returns the name for the given id.
     */
    fun getDeviceName(id: Int): String

    /**
     * Clear the list of devices.
     */
    fun clearDevices()
}
