package app.contact.usecase

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AdminContactModel
import app.repository.AdminContactRepository

/**
 * Creates a contact on the server.
 */
class CreateContactUseCase(private val adminContactRepository: AdminContactRepository) {
    operator fun invoke(adminContact: AdminContactModel): LiveData<Resource<AdminContactModel>> = adminContactRepository.createContact(adminContact)
}
