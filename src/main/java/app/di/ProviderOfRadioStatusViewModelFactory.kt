/*
 * Builds a RadioStatusViewModel from the staff, resident, admin visitor and admin actuator
 * repositories plus the app preferences, all resolved from one Koin scope.
 */
package app.di

import app.usecase3.RadioStatusViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProviderOfRadioStatusViewModelFactory : Function2<Scope, ParametersHolder, RadioStatusViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RadioStatusViewModel {
        // Named arguments keep this wiring independent of the constructor's parameter order.
        return RadioStatusViewModel(
            staffRepository = scope.get(),
            residentRepository = scope.get(),
            adminVisitorRepository = scope.get(),
            adminActuatorRepository = scope.get(),
            appPreferences = scope.get(),
        )
    }
}
