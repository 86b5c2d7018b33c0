/*
 * Creates a SubscriptionStateUseCase that depends on the preferences repository, which is resolved
 * from the Koin scope on each invocation.
 */
package app.di

import app.licence.SubscriptionStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProviderOfSubscriptionStateUseCaseFactory : Function2<Scope, ParametersHolder, SubscriptionStateUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubscriptionStateUseCase {
        return SubscriptionStateUseCase(
            preferencesRepository = scope.get(),
        )
    }
}
