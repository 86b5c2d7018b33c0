package app.di

import app.repository.RightsRepository
import app.usecase3.RightUseCase
import kotlin.jvm.internal.Lambda

/**
 * Factory provider for RightUseCase.
 *
 * This provider is used by Koin to instantiate RightUseCase with its dependencies.
 */
internal object LocalUseCaseFactory : Lambda<RightUseCase>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, RightUseCase> {

    /**
     * Invokes the provider with the given scope and parameters.
     *
     * @param receiver The scope that resolves the dependencies
     * @param it The definition parameters
     * @return RightUseCase instance
     */
    override fun invoke(receiver: org.koin.core.scope.Scope, it: org.koin.core.parameter.ParametersHolder): RightUseCase =
        RightUseCase(receiver.get(RightsRepository::class, null, null))
}
