/*
 * Backs the ImageLoader binding with a GlideImageLoader built from the scope's Android Context and
 * AppPreferences, both resolved by type without qualifiers and passed in that order; parameters
 * are unused.
 */
package app.di

import android.content.Context
import app.repository.AppPreferences
import app.repository.ImageLoader
import app.repository2.GlideImageLoader
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ImageLoaderSingleton : Lambda<ImageLoader>(2), Function2<Scope, ParametersHolder, ImageLoader> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ImageLoader =
        GlideImageLoader(
            scope.get<Context>(Context::class, null, null),
            scope.get<AppPreferences>(AppPreferences::class, null, null)
        )
}
