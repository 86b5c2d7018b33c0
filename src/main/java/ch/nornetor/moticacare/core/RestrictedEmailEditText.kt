/*
 * Email field that holds a fixed domain suffix and keeps a collapsed cursor from moving into it by
 * restoring the last accepted cursor position.
 */
package ch.nornetor.moticacare.core

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

open class RestrictedEmailEditText(context: Context, attrs: AttributeSet?): AppCompatEditText(context, attrs) {

    companion object {
        private const val DOMAIN = "@vendor.example"
    }

    /**
     * Last cursor offset that lay inside the editable part; it starts at 0.
     */
    var currentSelection = 0

    override fun addTextChangedListener(watcher: TextWatcher?) {
        super.addTextChangedListener(watcher)
    }

    // Keeps the cursor out of the fixed domain part
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        if (selStart == selEnd) {
            // With the text "anna" plus the domain, the limit is 4, so a tap at offset 10 restores
            // the previous cursor, while offsets 0 to 4 are stored.
            if (selStart > text.toString().replace(DOMAIN, "").length) {
                setSelection(currentSelection)
            }
            else {
                currentSelection = selStart
            }
        }
    }
}
