/*
 * Context helpers that build the Intent opening SelectActivity, read a theme attribute's raw data,
 * and hide the soft keyboard for a view's window.
 */
package app.ui.util

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import ch.nornetor.moticacare.SelectActivity
import java.io.Serializable

/**
 * Creates intent for select activity
 **/
fun Context.createSelectIntent(
    titleResource: Int,
    selectedElementList: Array<Serializable>,
    allElementList: Array<Serializable>,
    adapterID: Int
): Intent {
    // The receiving activity must read these same four keys; each Serializable array travels as
    // one extra.
    val intent = Intent(this, SelectActivity::class.java)
    intent.putExtra("selected_list", selectedElementList)
    intent.putExtra("all_element_list", allElementList)
    intent.putExtra("type_adapter", adapterID)
    intent.putExtra("title", titleResource)
    return intent
}


/**
 * Resolves attribute
 **/
fun
        Context.resolveThemeAttribute(
    attrColor: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true
): Int {
    // The Boolean result is ignored, so an unknown attribute yields whatever data the TypedValue
    // already held, 0 for a new one.
    theme.resolveAttribute(attrColor, typedValue, resolveRefs)
    // With resolveRefs true, a reference attribute is followed to its final value before data is
    // read.
    return typedValue.data
}

/**
 * The same lookup, called with the context as its first argument.
 **/
fun resolveThemeAttribute(context: Context, attrColor: Int): Int = context.resolveThemeAttribute(attrColor)


/**
 * hide keyboard with giving view
 **/
fun Context.hideSoftInput(view: View) {
    val inputMethodManager: InputMethodManager =
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The keyboard is closed for the window that owns the given view, and flags 0 add no hide
    // conditions.
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}
