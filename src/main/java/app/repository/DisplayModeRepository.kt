/*
 * Gets and sets one display mode; the three modes are plain classes rather than objects, so
 * compare them by type.
 */
package app.repository

interface DisplayModeRepository {
    sealed class DisplayMode {
        class DayMode : DisplayMode()
        class NightMode : DisplayMode()
        class AutoMode : DisplayMode()
    }
    fun getDisplayMode(): DisplayMode
    fun setDisplayMode(displayMode: DisplayMode)
}
