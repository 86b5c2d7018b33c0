/*
 * Returns the MailboxSync when invoked, resolved through Koin from the scope that getKoinScope
 * gives for the receiver.
 */
package ch.nornetor.moticacare

import android.content.ComponentCallbacks
import app.repository.MailboxSync
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Looks up [MailboxSync] in the Koin scope of [receiver].
 */
class MailboxSyncProvider(
    private val receiver: ComponentCallbacks,
    private val name: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<MailboxSync>(0), () -> MailboxSync {
    override fun invoke(): MailboxSync {
        // The name is used as the Koin qualifier; each invocation repeats the lookup instead of
        // keeping the result.
        return receiver.getKoinScope().get(MailboxSync::class, name, parameters)
    }
}
