/*
 * Forwards the name to the visitor cache's getVisitorsByName and returns its Boolean resource
 * LiveData directly.
 */
package app.usecase3

import androidx.lifecycle.LiveData
import app.core.Resource
import app.repository.AdminVisitorCache

class PersonNameCheck(private val personRepository: AdminVisitorCache) {
    fun checkPersonName(name: String): LiveData<Resource<Boolean>> {
        return personRepository.getVisitorsByName(name)
    }
}
