/*
 * Koin definition that builds a GetAdminVisitorHistoryUseCase over AdminVisitorRepository;
 * registered as a factory, it produces a new use case per lookup, while the repository inside is
 * the module's single instance.
 */
package app.di

import app.repository.AdminVisitorRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import visitor.GetAdminVisitorHistoryUseCase

internal object GetAdminVisitorHistoryUseCaseFactory : Lambda<GetAdminVisitorHistoryUseCase>(2), Function2<Scope, ParametersHolder, GetAdminVisitorHistoryUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetAdminVisitorHistoryUseCase {
        return GetAdminVisitorHistoryUseCase(scope.get(AdminVisitorRepository::class, null, null))
    }
}
