/*
 * Supplies the ExecutorProvider when invoked, looked up through Koin in the scope getKoinScope
 * returns for the receiving component.
 */
package ch.nornetor.moticacare

import android.content.ComponentCallbacks
import app.executors.ExecutorProvider
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Looks up [ExecutorProvider] in the Koin scope of [receiver].
 */
class ExecutorProviderLookup(
    private val receiver: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<ExecutorProvider>(0), () -> ExecutorProvider {
    override fun invoke(): ExecutorProvider {
        // Each call performs a fresh Koin lookup; the qualifier and parameters, possibly null, are
        // forwarded as given.
        return receiver.getKoinScope()
            .get(ExecutorProvider::class, qualifier, parameters)
    }
}
