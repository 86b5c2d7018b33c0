package app.contact.usecase

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AdminContactModel
import app.repository.AdminContactRepository

/**
 * Archives (deletes on the server) the contact with the given id.
 */
class ArchiveContactUseCase(private val adminContactRepository: AdminContactRepository) {
    operator fun invoke(id: Int): LiveData<Resource<AdminContactModel>> = adminContactRepository.deleteContact(id)
}
