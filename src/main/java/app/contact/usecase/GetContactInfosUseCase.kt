/*
 * Fetches one contact by id by handing the id to the repository's getContact, whose LiveData
 * reports the load as a Resource.
 */
package app.contact.usecase

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AdminContactModel
import app.repository.AdminContactRepository

/**
 * One contact of the administration, by id.
 */
class GetContactInfosUseCase(private val adminContactRepository: AdminContactRepository) {
    operator fun invoke(id: Int): LiveData<Resource<AdminContactModel>> = adminContactRepository.getContact(id)
}
