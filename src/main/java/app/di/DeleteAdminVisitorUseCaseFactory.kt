/*
 * Koin definition that builds a DeleteAdminVisitorUseCase over the container's
 * AdminVisitorRepository, which the module keeps as a single, so every use case built here shares
 * that repository.
 */
package app.di

import app.repository.AdminVisitorRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import visitor.DeleteAdminVisitorUseCase

internal object DeleteAdminVisitorUseCaseFactory : Lambda<DeleteAdminVisitorUseCase>(2), Function2<Scope, ParametersHolder, DeleteAdminVisitorUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteAdminVisitorUseCase {
        return DeleteAdminVisitorUseCase(scope.get(AdminVisitorRepository::class, null, null))
    }
}
