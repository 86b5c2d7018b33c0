package app.provider

import org.koin.core.parameter.ParametersHolder

/**
 * Basical interface for value provider.
 */
interface ValueProvider {

    /**
     * Every provider exposes a ParametersHolder; the interface adds nothing else.
     */
    val delegate: ParametersHolder
}
