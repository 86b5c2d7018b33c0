/*
 * Edit text that tells the keyboard it accepts image types, so the keyboard offers image
 * insertion, and then turns down every inserted image with a toast.
 */
package ui

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.Toast
import ch.nornetor.motica.care.R
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import org.koin.core.component.KoinComponent

open class GifSupportEditText(context: Context, attrs: AttributeSet?) : androidx.appcompat.widget.AppCompatEditText(context, attrs),
    KoinComponent {
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val connection = super.onCreateInputConnection(outAttrs)

        // The types are set on outAttrs after super has filled it, which is what lets keyboards
        // offer GIFs and other images.
        EditorInfoCompat.setContentMimeTypes(outAttrs, arrayOf("image/*", "image/png", "image/gif", "image/jpeg"))

        return if (connection != null) {
            // The callback returns true to mark the content as handled, so nothing is inserted and
            // only the toast shows.
            InputConnectionCompat.createWrapper(connection, outAttrs) { _, _, _ ->
                Toast.makeText(context,
                    context.getString(R.string.TRANSLATION_NEWAPP_TOAST_GIF_NOT_SUPPORTED),
                    Toast.LENGTH_SHORT).show()
                return@createWrapper true
            }
        } else
            super.onCreateInputConnection(outAttrs)
    }
}
