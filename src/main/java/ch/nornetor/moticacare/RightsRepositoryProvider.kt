/*
 * Supplies the RightsRepository when invoked, taken through Koin from the scope that getKoinScope
 * chooses for the receiver.
 */
package ch.nornetor.moticacare

import android.content.ComponentCallbacks
import app.repository.RightsRepository
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Looks up [RightsRepository] in the Koin scope of [receiver].
 */
class RightsRepositoryProvider(
    private val receiver: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<RightsRepository>(0), () -> RightsRepository {
    override fun invoke(): RightsRepository {
        // The lookup runs on every call with the forwarded qualifier and parameters, null meaning
        // the default definition and no parameters.
        return receiver.getKoinScope()
            .get(RightsRepository::class, qualifier, parameters)
    }
}
