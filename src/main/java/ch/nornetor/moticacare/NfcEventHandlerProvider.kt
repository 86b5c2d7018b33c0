/*
 * Gives the NfcEventHandler when invoked, fetched through Koin from the scope that getKoinScope
 * returns for the receiving component.
 */
package ch.nornetor.moticacare

import android.content.ComponentCallbacks
import app.usecase3.NfcEventHandler
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Looks up [NfcEventHandler] in the Koin scope of [receiver].
 */
class NfcEventHandlerProvider(
    private val receiver: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<NfcEventHandler>(0), () -> NfcEventHandler {
    override fun invoke(): NfcEventHandler {
        // Each invocation asks Koin again; a null qualifier and null parameters select the default
        // definition with no arguments.
        return receiver.getKoinScope().get(NfcEventHandler::class, qualifier, parameters)
    }
}
