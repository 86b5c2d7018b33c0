package app.di

import app.mapper.LabelMapper
import kotlin.jvm.internal.Lambda

/**
 * Singleton provider for LabelMapper.
 *
 * This provider is used by Koin to instantiate LabelMapper, which has no dependencies.
 */
internal object EmptySingleProvider : Lambda<LabelMapper>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, LabelMapper> {

    /**
     * Invokes the provider with the given scope and parameters.
     *
     * @param receiver The scope that resolves the dependencies
     * @param it The definition parameters
     * @return LabelMapper instance
     */
    override fun invoke(receiver: org.koin.core.scope.Scope, it: org.koin.core.parameter.ParametersHolder): LabelMapper =
        LabelMapper()
}
