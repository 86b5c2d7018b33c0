/*
 * Builds a PermissionRevoker for Koin, passing in the TextCallback binding that the given scope
 * resolves.
 */
package app.di

import app.repository.TextCallback
import permission.PermissionRevoker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProviderPermissionRevoker : Function2<Scope, ParametersHolder, PermissionRevoker> {
    override fun invoke(scope: Scope, params: ParametersHolder) = PermissionRevoker(scope.get<TextCallback>())
}
