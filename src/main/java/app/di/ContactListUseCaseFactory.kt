package app.di

import adminusecase.ContactListUseCase
import kotlin.jvm.internal.Lambda
import app.repository.AdminContactRepository

private object ContactListUseCaseFactory : Lambda<ContactListUseCase>(2),
    Function2<vo.a_2, so.a_2, ContactListUseCase> {
    /**
     * Every call builds a new ContactListUseCase, and parameters is never consulted.
     */
    override fun invoke(scope: vo.a_2, parameters: so.a_2): ContactListUseCase = ContactListUseCase(
        scope.e(AdminContactRepository::class, null, null) as AdminContactRepository
    )
}
