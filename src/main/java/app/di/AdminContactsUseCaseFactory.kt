/*
 * Builds an AdminContactsUseCase, the import alias for CreateContactUseCase, by resolving the
 * unqualified AdminContactRepository from the Koin scope; the call-time parameters are not read.
 */
package app.di

import app.repository.AdminContactRepository
import app.contact.usecase.CreateContactUseCase as AdminContactsUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdminContactsUseCaseFactory : Lambda<AdminContactsUseCase>(2), Function2<Scope, ParametersHolder, AdminContactsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdminContactsUseCase =
        AdminContactsUseCase(scope.get<AdminContactRepository>(AdminContactRepository::class, null, null))
}
