/*
 * Returns a new ContactDisplayNameResolver built with no arguments, so resolving it needs no other
 * definitions in the scope.
 */
package app.di

import app.usecase3.ContactDisplayNameResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProviderOfContactDisplayNameResolverFactory : Function2<Scope, ParametersHolder, ContactDisplayNameResolver> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContactDisplayNameResolver {
        return ContactDisplayNameResolver(
        )
    }
}
