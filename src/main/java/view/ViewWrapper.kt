/*
 * Wraps an Android View as a ViewFeature and declares no members of its own.
 */
package view

import android.view.View

class ViewWrapper(private val view: View) : ViewFeature
