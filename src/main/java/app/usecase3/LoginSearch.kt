/*
 * Filters each emission of the observed staff list by role mode and an optional name query,
 * passing a null list through untouched.
 */
package app.usecase3

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.core.Resource
import app.model.Mode
import app.model.StaffLogin
import app.repository.AuthRepository

class LoginSearch(private val loginRepository: AuthRepository) {
    fun searchLogins(input: String?): LiveData<Resource<List<StaffLogin>>> {
        return loginRepository.observeStaffList().map { d ->
            filterLogins(input, d)
        }
    }

    private fun filterLogins(s: String?, d: Resource<List<StaffLogin>>): Resource<List<StaffLogin>> {
        if (d.data == null) return d
        val remaining = d.data?.filter { staffLogin ->
            val barcodeMode = staffLogin.roles.any { it.type is Mode.Busy }
            // A null or blank query keeps only logins that have a Busy role.
            if (s != null && !s.isBlank()) {
                // Because && binds before ||, an exact name match is kept even without a Busy
                // role. For example, query "ann" keeps a Busy "Anna" and a non-Busy "ann", but not
                // a non-Busy "Anna".
                barcodeMode && staffLogin.name.contains(s, true) || staffLogin.name == s
            } else barcodeMode
        }
        return d.copy(data = remaining)
    }
}
