/*
 * Koin definition that builds an ActuatorUseCase around the container's AdminActuatorRepository
 * entry; the passed parameters are ignored, and a missing repository entry makes the lookup throw.
 */
package app.di

import app.repository.AdminActuatorRepository
import app.usecase.ActuatorUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ActuatorUseCaseFactory : Lambda<ActuatorUseCase>(2), Function2<Scope, ParametersHolder, ActuatorUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ActuatorUseCase {
        return ActuatorUseCase(scope.get(AdminActuatorRepository::class, null, null))
    }
}
