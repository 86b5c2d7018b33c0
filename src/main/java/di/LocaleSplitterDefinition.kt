/*
 * Creates a LocaleSplitter with its no-argument constructor and takes nothing from the scope;
 * LocaleUpdaterDefinition resolves this type for its separateLocale argument.
 */
package di

import app.locale.LocaleSplitter

internal object LocaleSplitterDefinition : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, LocaleSplitter> {
    override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): LocaleSplitter {
        return LocaleSplitter()
    }
}
