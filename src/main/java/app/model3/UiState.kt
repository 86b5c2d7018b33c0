/*
 * Closed set of UI states, Loading or Empty, each a singleton object.
 */
package app.model3

sealed class UiState {
    object Loading : UiState()
    object Empty : UiState()
}
