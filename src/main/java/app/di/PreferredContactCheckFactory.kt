/*
 * Koin definition that builds a PreferredContactCheck from AppPreferences, looked up by class with
 * no qualifier; the module uses factory, so a new check object is made on every lookup.
 */
package app.di

import app.repository.AppPreferences
import app.usecase3.PreferredContactCheck
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PreferredContactCheckFactory : Lambda<PreferredContactCheck>(2), Function2<Scope, ParametersHolder, PreferredContactCheck> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PreferredContactCheck {
        return PreferredContactCheck(scope.get(AppPreferences::class, null, null))
    }
}
