/*
 * Yields the ArchAppDatabase when invoked, fetching it from Koin in the scope getKoinScope chooses
 * for the given ComponentCallbacks.
 */
package ch.nornetor.moticacare

import android.content.ComponentCallbacks
import ch.nornetor.data.local.ArchAppDatabase
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Looks up [ArchAppDatabase] in the Koin scope of [receiver].
 */
class ArchAppDatabaseProvider(
    private val receiver: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val params: ParametersDefinition?
) : Lambda<ArchAppDatabase>(0), () -> ArchAppDatabase {
    override fun invoke(): ArchAppDatabase {
        // The qualifier and parameters are passed through unchanged; with both null, Koin resolves
        // the default, parameterless definition.
        return receiver.getKoinScope()
            .get(ArchAppDatabase::class, qualifier, params)
    }
}
