/*
 * Creates a RightViewModel whose single dependency, the right state use case, is resolved from the
 * Koin scope.
 */
package app.di

import app.right.RightViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProviderOfRightViewModel : Function2<Scope, ParametersHolder, RightViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RightViewModel {
        return RightViewModel(
            rightStateUseCase = scope.get(),
        )
    }
}
