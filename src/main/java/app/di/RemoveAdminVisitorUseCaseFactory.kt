/*
 * Koin definition that builds a RemoveAdminVisitorUseCase over AdminVisitorRepository; the same
 * single VisitorRepositoryImpl also reaches the delete, update and history use cases built by
 * sibling definitions.
 */
package app.di

import app.repository.AdminVisitorRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import visitor.RemoveAdminVisitorUseCase

internal object RemoveAdminVisitorUseCaseFactory : Lambda<RemoveAdminVisitorUseCase>(2), Function2<Scope, ParametersHolder, RemoveAdminVisitorUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoveAdminVisitorUseCase {
        return RemoveAdminVisitorUseCase(scope.get(AdminVisitorRepository::class, null, null))
    }
}
