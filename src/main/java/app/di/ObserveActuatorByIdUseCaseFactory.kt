package app.di

import app.actuator.usecase.ObserveActuatorByIdUseCase
import kotlin.jvm.internal.Lambda
import app.repository.AdminActuatorRepository

private object ObserveActuatorByIdUseCaseFactory : Lambda<ObserveActuatorByIdUseCase>(2),
    Function2<vo.a_2, so.a_2, ObserveActuatorByIdUseCase> {
    /**
     * parameters is never read, so no value passed at resolution time can reach the use case's
     * constructor.
     */
    override fun invoke(scope: vo.a_2, parameters: so.a_2): ObserveActuatorByIdUseCase = ObserveActuatorByIdUseCase(
        scope.e(AdminActuatorRepository::class, null, null) as AdminActuatorRepository
    )
}
