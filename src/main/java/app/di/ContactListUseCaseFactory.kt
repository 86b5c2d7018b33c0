/*
 * Builds a GetContactInfosUseCase, referred to here by the alias ContactListUseCase, from the
 * AdminContactRepository in the scope. AdminContactManagerFactory injects the same repository type
 * into the update use case.
 */
package app.di

import app.contact.usecase.GetContactInfosUseCase as ContactListUseCase
import kotlin.jvm.internal.Lambda
import app.repository.AdminContactRepository

internal object ContactListUseCaseFactory : Lambda<ContactListUseCase>(2),
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ContactListUseCase> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): ContactListUseCase = ContactListUseCase(
        scope.get(AdminContactRepository::class, null, null) as AdminContactRepository
    )
}
