/*
 * Provides the type imported as MainViewModel (InitialLoading) when invoked, resolved through Koin
 * in the scope getKoinScope picks for the given callbacks.
 */
package ch.nornetor.moticacare

import android.content.ComponentCallbacks
import app.interactor.InitialLoading as MainViewModel
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Looks up [MainViewModel] in the Koin scope of [callbacks].
 */
class MainViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<MainViewModel>(0), () -> MainViewModel {
    override fun invoke(): MainViewModel {
        // Lookup is by the aliased type, so Koin must hold a definition for InitialLoading; the
        // qualifier and parameters pass through unchanged.
        return callbacks.getKoinScope().get(MainViewModel::class, qualifier, parameters)
    }
}
