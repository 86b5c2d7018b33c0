package app.di

import app.repository.AdminContactRepository
import app.label.ContactUseCase

/**
 * ContactUseCase is built from the admin contact repository, not ContactRepository.
 */
val ContactUseCaseFactoryDefinition: vo.a_2.(so.a_2) -> ContactUseCase =
        { ContactUseCase(e(AdminContactRepository::class, null, null)) }
