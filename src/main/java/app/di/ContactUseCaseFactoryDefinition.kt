/*
 * Creates the use case imported under the alias ContactUseCase, whose class is
 * ArchiveContactUseCase, around the scope's AdminContactRepository.
 */
package app.di

import app.repository.AdminContactRepository
import app.contact.usecase.ArchiveContactUseCase as ContactUseCase

val ContactUseCaseFactoryDefinition: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> ContactUseCase =
        { ContactUseCase(get(AdminContactRepository::class, null, null)) }
