/*
 * Supplies the ExecutorProvider interface with a new ui.ExecutorProvider, aliased as
 * DefaultExecutorProvider because both types share one name; nothing is resolved from the scope.
 */
package app.di

import app.executors.ExecutorProvider
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ui.ExecutorProvider as DefaultExecutorProvider

internal object ExecutorProviderSingleton : Lambda<ExecutorProvider>(2), Function2<Scope, ParametersHolder, ExecutorProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExecutorProvider = DefaultExecutorProvider()
}
