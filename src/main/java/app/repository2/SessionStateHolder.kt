/*
 * Holds the current display mode in memory. It starts in AutoMode and is replaced wholesale by
 * setDisplayMode, with nothing persisted.
 */
package app.repository2

import app.repository.DisplayModeRepository

class SessionStateHolder() : DisplayModeRepository {
    private var state: DisplayModeRepository.DisplayMode = DisplayModeRepository.DisplayMode.AutoMode()

    override fun getDisplayMode(): DisplayModeRepository.DisplayMode {
        return state
    }

    override fun setDisplayMode(lifecycle: DisplayModeRepository.DisplayMode) {
        state = lifecycle
    }
}
