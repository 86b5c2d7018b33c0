package e6

/**
 * A screen that handles the back key itself; MainActivity hands the key on to it.
 */
interface BackPressHandler {
    fun onBackPressed()
}
