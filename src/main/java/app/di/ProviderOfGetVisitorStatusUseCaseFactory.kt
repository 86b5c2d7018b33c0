/*
 * Creates a GetVisitorStatusUseCase whose visitor repository is looked up in the Koin scope that
 * is doing the resolution.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import visitor.GetVisitorStatusUseCase

class ProviderOfGetVisitorStatusUseCaseFactory : Function2<Scope, ParametersHolder, GetVisitorStatusUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetVisitorStatusUseCase {
        return GetVisitorStatusUseCase(
            visitorRepository = scope.get(),
        )
    }
}
