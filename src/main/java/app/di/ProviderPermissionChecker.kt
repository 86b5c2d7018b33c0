/*
 * Koin definition that builds a PermissionChecker around the TextCallback resolved from the scope
 * at invocation time.
 */
package app.di

import app.repository.TextCallback
import permission.PermissionChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProviderPermissionChecker : Function2<Scope, ParametersHolder, PermissionChecker> {
    override fun invoke(scope: Scope, params: ParametersHolder) = PermissionChecker(scope.get<TextCallback>())
}
