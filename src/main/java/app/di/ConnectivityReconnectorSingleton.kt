/*
 * Builds a ConnectivityReconnector from the Android Context registered in the Koin scope, resolved
 * by type without a qualifier; nothing from the call-time parameters is passed along.
 */
package app.di

import android.content.Context
import app.emergency.ConnectivityReconnector
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConnectivityReconnectorSingleton : Lambda<ConnectivityReconnector>(2), Function2<Scope, ParametersHolder, ConnectivityReconnector> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConnectivityReconnector =
        ConnectivityReconnector(scope.get<Context>(Context::class, null, null))
}
