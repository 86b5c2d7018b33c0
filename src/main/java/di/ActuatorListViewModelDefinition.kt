package di

import app.actuator.usecase.ObserveFilteredActuatorsUseCase
import app.login.ui.ActuatorListViewModel

/**
 * Builds ActuatorListViewModel with one dependency; useCase takes ObserveFilteredActuatorsUseCase.
 */
internal object ActuatorListViewModelDefinition :
    Function2<vo.a_2, so.a_2, ActuatorListViewModel> {
    override fun invoke(
        p1: vo.a_2,
        p2: so.a_2
    ): ActuatorListViewModel {
        return ActuatorListViewModel(
            useCase = p1.e(ObserveFilteredActuatorsUseCase::class, null, null)
        )
    }
}
