package app.di

import app.actuator.usecase.ObserveFilteredActuatorsUseCase
import kotlin.jvm.internal.Lambda
import app.repository.AdminActuatorRepository

private object ObserveFilteredActuatorsUseCaseFactory : Lambda<ObserveFilteredActuatorsUseCase>(2),
    Function2<vo.a_2, so.a_2, ObserveFilteredActuatorsUseCase> {
    /**
     * No filter value is supplied here: parameters is never read, and only AdminActuatorRepository
     * is passed.
     */
    override fun invoke(scope: vo.a_2, parameters: so.a_2): ObserveFilteredActuatorsUseCase = ObserveFilteredActuatorsUseCase(
        scope.e(AdminActuatorRepository::class, null, null) as AdminActuatorRepository
    )
}
