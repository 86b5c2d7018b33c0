/*
 * Provides the VisitorGroupRepository when invoked, looked up through Koin in the scope that
 * getKoinScope picks for the given ComponentCallbacks.
 */
package ch.nornetor.moticacare

import android.content.ComponentCallbacks
import app.repository.VisitorGroupRepository
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Looks up [VisitorGroupRepository] in the Koin scope of [arg].
 */
class VisitorGroupRepositoryProvider(
    private val arg: ComponentCallbacks,
    private val orig: Qualifier?,
    private val params: ParametersDefinition?
) : Lambda<VisitorGroupRepository>(0), () -> VisitorGroupRepository {
    override fun invoke(): VisitorGroupRepository {
        // The field named orig is the Koin qualifier here; it and params may be null, and each
        // call repeats the lookup.
        return arg.getKoinScope()
            .get(VisitorGroupRepository::class, orig, params)
    }
}
