package app.di

import app.repository.AdminVisitorCache
import app.usecase3.PersonUseCase

/**
 * PersonUseCase is built from AdminVisitorCache, not a visitor repository type.
 */
val PersonUseCaseFactoryDefinition: vo.a_2.(so.a_2) -> PersonUseCase =
        { PersonUseCase(e(AdminVisitorCache::class, null, null)) }
