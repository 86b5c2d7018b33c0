package app.di

import app.repository.RightsRepository
import app.usecase3.RightUseCase
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Factory provider for RightUseCase.
 *
 * This provider is used by Koin to instantiate RightUseCase with its dependencies.
 */
internal object LocalUseCaseFactory : Lambda<RightUseCase>(2), Function2<vo.a_2, so.a_2, RightUseCase> {

    /**
     * Invokes the provider with the given scope and parameters.
     *
     * @param receiver The scope that resolves the dependencies
     * @param it The definition parameters
     * @return RightUseCase instance
     */
    override fun invoke(receiver: vo.a_2, it: so.a_2): RightUseCase =
        RightUseCase(receiver.e(RightsRepository::class, null, null))
}
