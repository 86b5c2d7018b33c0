/*
 * Returns the NfcEventTracker when this function is invoked, resolved through Koin in the scope
 * chosen for the receiver.
 */
package ch.nornetor.moticacare

import android.content.ComponentCallbacks
import app.usecase3.NfcEventTracker
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Looks up [NfcEventTracker] in the Koin scope of [receiver].
 */
class NfcEventTrackerProvider(
    private val receiver: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<NfcEventTracker>(0), () -> NfcEventTracker {
    override fun invoke(): NfcEventTracker {
        // No instance is held here; every call forwards the same qualifier and parameters to a
        // fresh Koin lookup.
        return receiver.getKoinScope().get(NfcEventTracker::class, qualifier, parameters)
    }
}
