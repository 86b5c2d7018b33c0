/*
 * Builds an UpdateContactInfosUseCase, imported here under the alias AdminContactManager, for
 * Koin. It resolves the use case's single AdminContactRepository dependency from the given scope.
 */
package app.di

import app.contact.usecase.UpdateContactInfosUseCase as AdminContactManager
import kotlin.jvm.internal.Lambda
import app.repository.AdminContactRepository

internal object AdminContactManagerFactory : Lambda<AdminContactManager>(2),
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AdminContactManager> {
    /**
     * The parameters holder is ignored, and the repository comes only from the scope.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): AdminContactManager = AdminContactManager(
        scope.get(AdminContactRepository::class, null, null) as AdminContactRepository
    )
}
