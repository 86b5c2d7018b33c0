/*
 * Creates a ResidentUseCase on each invocation and passes it the resident repository obtained from
 * the resolving Koin scope.
 */
package app.di

import app.usecase3.ResidentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProviderOfResidentUseCaseFactory : Function2<Scope, ParametersHolder, ResidentUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResidentUseCase {
        return ResidentUseCase(
            residentRepository = scope.get(),
        )
    }
}
