package app.contact.usecase

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AdminContactModel
import app.repository.AdminContactRepository

/**
 * Creates a contact on the server: the repository's updateContact is the one that posts a new
 * contact (Smart/Admin/Contact); its createContact puts to an existing id.
 */
class CreateContactUseCase(private val adminContactRepository: AdminContactRepository) {
    operator fun invoke(adminContact: AdminContactModel): LiveData<Resource<AdminContactModel>> = adminContactRepository.updateContact(adminContact)
}
