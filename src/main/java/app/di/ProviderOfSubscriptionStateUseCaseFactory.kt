package app.di

import app.licence.SubscriptionStateUseCase
import parameter.ParametersHolder
import scope.Scope

/**
 * SubscriptionStateUseCase is built with the prefs taken from the scope; parameters are unused.
 */
class ProviderOfSubscriptionStateUseCaseFactory : Function2<Scope, ParametersHolder, SubscriptionStateUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubscriptionStateUseCase {
        return SubscriptionStateUseCase(
            prefs = scope.get(),
        )
    }
}
