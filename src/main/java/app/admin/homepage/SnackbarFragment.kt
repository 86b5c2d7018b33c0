/*
 * Provides a base fragment that hides the soft keyboard every time it starts, plus a helper that
 * shows a long snackbar with colored text.
 */
package app.admin.homepage

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ui.util.hideKeyboard
import com.google.android.material.snackbar.Snackbar

open class SnackbarFragment : Fragment() {

    override fun onStart() {
        super.onStart()
        hideKeyboard()
    }

    fun showSnackbar(
        context: Context,
        view: View,
        text: String,
        textColor: Int
    ) {
        // textColor is a color resource id resolved through the given context, not a raw color
        // value.
        Snackbar.make(view, text, Snackbar.LENGTH_LONG)
            .setTextColor(ContextCompat.getColor(context, textColor))
            .show()
    }
}
