/*
 * Builds a LanguagePreferenceReader from three values resolved from the scope: isOfNewFormat,
 * separateLocale and the preferences repository.
 */
package app.di

import app.locale.LanguagePreferenceReader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProviderOfLanguagePreferenceReaderFactory : Function2<Scope, ParametersHolder, LanguagePreferenceReader> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LanguagePreferenceReader {
        // Each get() infers its type from the matching constructor parameter.
        return LanguagePreferenceReader(
            isOfNewFormat = scope.get(),
            separateLocale = scope.get(),
            preferencesRepository = scope.get(),
        )
    }
}
