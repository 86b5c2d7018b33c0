package app.ui.util

import androidx.fragment.app.Fragment

/**
 * Hide keyboard to keep UI clean
 **/
fun Fragment.hideKeyboard() {
    // Does nothing when the fragment has no view or is not attached to an activity.
    view?.let { activity?.hideSoftInput(it) }
}
