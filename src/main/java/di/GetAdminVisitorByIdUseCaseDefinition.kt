/*
 * Creates a GetAdminVisitorByIdUseCase around the scope's AdminVisitorRepository, the same
 * repository class that GetVisitorHistoryUseCaseDefinition resolves for its own use case.
 */
package di

import app.repository.AdminVisitorRepository
import visitor.GetAdminVisitorByIdUseCase

internal object GetAdminVisitorByIdUseCaseDefinition :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, GetAdminVisitorByIdUseCase> {
    override fun invoke(
        p1: org.koin.core.scope.Scope,
        p2: org.koin.core.parameter.ParametersHolder
    ): GetAdminVisitorByIdUseCase {
        return GetAdminVisitorByIdUseCase(visitorRepository = p1.get(AdminVisitorRepository::class, null, null))
    }
}
