/*
 * Returns a new DefaultViewModel, which takes no constructor arguments and needs nothing from the
 * scope.
 */
package app.di

import app.common.DefaultViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProviderOfDefaultViewModel : Function2<Scope, ParametersHolder, DefaultViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultViewModel {
        return DefaultViewModel(
        )
    }
}
