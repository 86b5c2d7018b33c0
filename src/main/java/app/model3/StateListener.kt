package app.model3

/**
 * Receives [UiState] changes and reset requests.
 */
interface StateListener {

    /**
     * Both UiState values are objects, so identity comparison is enough here.
     */
    fun onStateChanged(uiState: UiState)

    fun onReset()
}
