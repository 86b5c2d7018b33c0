package app.provider

import vo.ParametersHolder

/**
 * Basical interface for value provider.
 */
interface ValueProvider {

    /**
     * Every provider exposes a ParametersHolder; the interface adds nothing else.
     */
    val delegate: ParametersHolder
}
