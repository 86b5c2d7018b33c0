/*
 * Creates a LanguageCodeMapper with its no-argument constructor, reading nothing from the scope or
 * the parameters.
 */
package di

import app.locale.LanguageCodeMapper

internal object LanguageCodeMapperDefinition :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, LanguageCodeMapper> {
    override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): LanguageCodeMapper {
        return LanguageCodeMapper()
    }
}
