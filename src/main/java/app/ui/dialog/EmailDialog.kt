/*
 * Keeps button listeners in a map by index and applies them whenever the dialog's view exists.
 * Listeners can therefore be set either before or after the view is created.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.LogEmailInputDialogBinding

/**
 * Asks for the address a log file is sent to: button 0 cancels, button 1 confirms.
 */
class EmailDialog : DialogFragment() {
    private var binding: LogEmailInputDialogBinding? = null
    private val listeners = mutableMapOf<Int, View.OnClickListener>()

    fun setButtonListener(id: Int, l: View.OnClickListener) {
        listeners[id] = l
        // If the view already exists, this reapplies every stored listener so the new one takes
        // effect at once.
        binding?.let { bindListeners(it) }
    }

    /**
     * Returns an empty string before the view is created, or when the field holds only whitespace.
     */
    fun getEmail(): String = binding?.emailInput?.text?.toString()?.trim() ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = LogEmailInputDialogBinding.inflate(inflater, container, false)
        binding = b
        bindListeners(b)
        return b.root
    }

    private fun bindListeners(b: LogEmailInputDialogBinding) {
        listeners[0]?.let { b.cancelButton.setOnClickListener(it) }
        listeners[1]?.let { b.okButton.setOnClickListener(it) }
    }
}
