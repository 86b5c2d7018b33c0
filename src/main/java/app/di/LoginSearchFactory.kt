/*
 * Koin definition that constructs a LoginSearch over the AuthRepository entry and ignores the
 * scope's parameters; the module registers it as a factory.
 */
package app.di

import app.repository.AuthRepository
import app.usecase3.LoginSearch
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginSearchFactory : Lambda<LoginSearch>(2), Function2<Scope, ParametersHolder, LoginSearch> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginSearch {
        return LoginSearch(scope.get(AuthRepository::class, null, null))
    }
}
