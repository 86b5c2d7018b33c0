/*
 * Creates an ActuatorListViewModel by resolving its single dependency,
 * ObserveFilteredActuatorsUseCase, from the Koin scope given as the first argument.
 */
package di

import app.actuator.usecase.ObserveFilteredActuatorsUseCase
import app.login.ui.ActuatorListViewModel

internal object ActuatorListViewModelDefinition :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ActuatorListViewModel> {
    override fun invoke(
        p1: org.koin.core.scope.Scope,
        p2: org.koin.core.parameter.ParametersHolder
    ): ActuatorListViewModel {
        // If the scope has no binding for that use case, Koin's get throws and no view model is
        // built.
        return ActuatorListViewModel(
            getActuatorsUseCase = p1.get(ObserveFilteredActuatorsUseCase::class, null, null)
        )
    }
}
