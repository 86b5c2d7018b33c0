/*
 * Exposes one LiveData of Resource carrying PersonCounts.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.core.Resource
import app.counts.PersonCounts

interface AdminDeviceRepository {
    fun getDevices() : LiveData<Resource<PersonCounts>>
}
