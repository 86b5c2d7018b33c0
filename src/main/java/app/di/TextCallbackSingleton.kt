/*
 * Backs the TextCallback binding with a PermissionRepository built from the Android Context
 * resolved in the Koin scope, so requests for TextCallback get that implementation; parameters are
 * unused.
 */
package app.di

import android.content.Context
import app.repository.TextCallback
import app.repository2.PermissionRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TextCallbackSingleton : Lambda<TextCallback>(2), Function2<Scope, ParametersHolder, TextCallback> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TextCallback =
        PermissionRepository(scope.get<Context>(Context::class, null, null))
}
