package app.ui.common

/**
 * A screen that handles the back key itself (logs, release notes, privacy page); MainActivity hands
 * the key to it while it is shown.
 */
interface BackPressHandler {
    fun onBackPressed()
}
