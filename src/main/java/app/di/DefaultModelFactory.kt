package app.di

import app.locale.LocaleFormatChecker
import kotlin.jvm.internal.Lambda

/**
 * Factory provider for LocaleFormatChecker.
 *
 * This provider is used by Koin to instantiate LocaleFormatChecker, which has no dependencies.
 */
internal object DefaultModelFactory : Lambda<LocaleFormatChecker>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, LocaleFormatChecker> {

    /**
     * Invokes the provider with the given scope and parameters.
     *
     * @param receiver The scope that resolves the dependencies
     * @param it The definition parameters
     * @return LocaleFormatChecker instance
     */
    override fun invoke(
        receiver: org.koin.core.scope.Scope,
        it: org.koin.core.parameter.ParametersHolder,
    ) = LocaleFormatChecker()
}
