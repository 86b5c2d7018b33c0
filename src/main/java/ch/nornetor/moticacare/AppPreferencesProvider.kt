/*
 * Produces the AppPreferences when invoked, fetched through Koin from the scope that getKoinScope
 * returns for the receiving component.
 */
package ch.nornetor.moticacare

import android.content.ComponentCallbacks
import app.repository.AppPreferences
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Looks up [AppPreferences] in the Koin scope of [receiver].
 */
class AppPreferencesProvider(
    private val receiver: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<AppPreferences>(0), () -> AppPreferences {
    override fun invoke(): AppPreferences {
        // Every invocation repeats the lookup, so whether callers share one instance depends on
        // how the definition was registered, not on this class.
        return receiver.getKoinScope()
            .get(AppPreferences::class, qualifier, parameters)
    }
}
