/*
 * Koin definition that builds a LoginStateUseCase from AuthRepository and AppPreferences, passed
 * in that constructor order; both are resolved by class without a qualifier, and the passed
 * parameters are unused.
 */
package app.di

import app.repository.AppPreferences
import app.repository.AuthRepository
import app.usecase2.LoginStateUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginStateUseCaseFactory : Lambda<LoginStateUseCase>(2), Function2<Scope, ParametersHolder, LoginStateUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginStateUseCase {
        return LoginStateUseCase(scope.get(AuthRepository::class, null, null), scope.get(AppPreferences::class, null, null))
    }
}
