/*
 * Backs the AuthRepository binding with a LoginDataRepository built from the scope's Android
 * Context, so code requesting AuthRepository gets that implementation; injection parameters are
 * unused.
 */
package app.di

import android.content.Context
import app.repository.AuthRepository
import app.repository2.LoginDataRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContextStoreSingleton : Lambda<AuthRepository>(2), Function2<Scope, ParametersHolder, AuthRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthRepository =
        LoginDataRepository(scope.get<Context>(Context::class, null, null))
}
