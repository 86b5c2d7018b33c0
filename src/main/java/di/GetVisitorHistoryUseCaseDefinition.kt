/*
 * Creates a GetVisitorHistoryUseCase from the scope's AdminVisitorRepository, passed as the
 * visitorRepository argument, with no qualifier or parameters to narrow the lookup.
 */
package di

import app.repository.AdminVisitorRepository
import visitor.GetVisitorHistoryUseCase

internal object GetVisitorHistoryUseCaseDefinition :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, GetVisitorHistoryUseCase> {
    override fun invoke(
        p1: org.koin.core.scope.Scope,
        p2: org.koin.core.parameter.ParametersHolder
    ): GetVisitorHistoryUseCase {
        return GetVisitorHistoryUseCase(visitorRepository = p1.get(AdminVisitorRepository::class, null, null))
    }
}
