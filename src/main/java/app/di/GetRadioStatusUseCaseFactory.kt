/*
 * Koin definition that builds a GetRadioStatusUseCase from ActuatorRepository;
 * TagSearchViewModelFactory gets its GetRadioStatusUseCase through this entry, receiving a new one
 * per lookup.
 */
package app.di

import app.repository.ActuatorRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tags.GetRadioStatusUseCase

internal object GetRadioStatusUseCaseFactory : Lambda<GetRadioStatusUseCase>(2), Function2<Scope, ParametersHolder, GetRadioStatusUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetRadioStatusUseCase {
        return GetRadioStatusUseCase(scope.get(ActuatorRepository::class, null, null))
    }
}
