package app.di

import app.locale.LocaleFormatChecker
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Factory provider for LocaleFormatChecker.
 *
 * This provider is used by Koin to instantiate LocaleFormatChecker, which has no dependencies.
 */
internal object DefaultModelFactory : Lambda<LocaleFormatChecker>(2), Function2<vo.a_2, so.a_2, LocaleFormatChecker> {

    /**
     * Invokes the provider with the given scope and parameters.
     *
     * @param receiver The scope that resolves the dependencies
     * @param it The definition parameters
     * @return LocaleFormatChecker instance
     */
    override fun invoke(
        receiver: vo.a_2,
        it: so.a_2,
    ) = LocaleFormatChecker()
}
