package app.di

import adminusecase.ContactListUseCase
import kotlin.jvm.internal.Lambda
import app.repository.AdminContactRepository

private object ContactListUseCaseFactory : Lambda<ContactListUseCase>(2),
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ContactListUseCase> {
    /**
     * Every call builds a new ContactListUseCase, and parameters is never consulted.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): ContactListUseCase = ContactListUseCase(
        scope.get(AdminContactRepository::class, null, null) as AdminContactRepository
    )
}
