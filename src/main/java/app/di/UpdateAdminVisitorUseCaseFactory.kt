/*
 * Koin definition that builds an UpdateAdminVisitorUseCase over AdminVisitorRepository, giving a
 * new use case per lookup, while the repository it wraps is the module's one shared
 * VisitorRepositoryImpl.
 */
package app.di

import app.repository.AdminVisitorRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import visitor.UpdateAdminVisitorUseCase

internal object UpdateAdminVisitorUseCaseFactory : Lambda<UpdateAdminVisitorUseCase>(2), Function2<Scope, ParametersHolder, UpdateAdminVisitorUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateAdminVisitorUseCase {
        return UpdateAdminVisitorUseCase(scope.get(AdminVisitorRepository::class, null, null))
    }
}
