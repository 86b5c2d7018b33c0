/*
 * Supplies the DeviceRepository when this function is invoked, taking it from the Koin scope that
 * getKoinScope selects for the receiver.
 */
package ch.nornetor.moticacare

import android.content.ComponentCallbacks
import app.repository.DeviceRepository
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Looks up [DeviceRepository] in the Koin scope of [receiver].
 */
class DeviceRepositoryProvider(
    private val receiver: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<DeviceRepository>(0), () -> DeviceRepository {
    override fun invoke(): DeviceRepository {
        // Nothing is stored between calls; each invocation asks Koin again with the same qualifier
        // and parameters, null meaning the default definition and no parameters.
        return receiver.getKoinScope()
            .get(DeviceRepository::class, qualifier, parameters)
    }
}
