package app.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.core.Resource
import app.model.AdminContactModel
import app.repository.AdminContactRepository

/**
 * The site's outside contacts for the contact picker: all of them sorted by name, or those whose
 * name contains the query, ignoring case.
 */
class GetAllContactsUseCase(private val adminContactRepository: AdminContactRepository) {
    fun search(query: String?): LiveData<Resource<List<AdminContactModel>>> =
        Transformations.map(adminContactRepository.getContacts()) { resource ->
            val contacts = if (query.isNullOrBlank()) resource.data
            else resource.data?.filter { it.displayName.contains(query, true) }
            resource.copy(data = contacts?.sortedBy { it.displayName })
        }
}
