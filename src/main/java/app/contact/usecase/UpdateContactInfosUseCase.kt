package app.contact.usecase

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AdminContactModel
import app.repository.AdminContactRepository

/**
 * Saves the changed fields of an existing contact, through the repository member that puts to the
 * contact's id (named createContact there).
 */
class UpdateContactInfosUseCase(private val adminContactRepository: AdminContactRepository) {
    operator fun invoke(adminContact: AdminContactModel): LiveData<Resource<AdminContactModel>> = adminContactRepository.createContact(adminContact)
}
