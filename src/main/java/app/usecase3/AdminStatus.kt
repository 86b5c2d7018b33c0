/*
 * Returns the admin device repository's getDevices LiveData, typed as a resource of person counts,
 * with no mapping or filtering.
 */
package app.usecase3

import androidx.lifecycle.LiveData
import app.counts.PersonCounts
import app.core.Resource
import app.repository.AdminDeviceRepository

class AdminStatus(private val adminRepository: AdminDeviceRepository) {
    fun getAdminStatus(): LiveData<Resource<PersonCounts>> {
        return adminRepository.getDevices()
    }
}
