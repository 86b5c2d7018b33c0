package app.ui.decoration

/**
 * Tells [SelectionDecoration] which list positions start a section and the title of each.
 */
interface SelectionProvider {
    fun isItemSelected(itemPosition: Int): Boolean

    fun getItemKey(itemPosition: Int): String
}
