package app.ui.util

import android.app.Activity
import android.view.View

/**
 * Hide keyboard to keep UI clean
 **/
fun Activity.hideKeyboard() {
    // With no focused view, a new unattached view is passed instead of null.
    val currentFocusedView: View = currentFocus ?: View(this)
    hideSoftInput(currentFocusedView)
}
