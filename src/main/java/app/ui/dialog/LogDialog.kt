package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.LogDialogBinding

/**
 * What to do with a log file: 0 cancel, 1 view the file, 2 send it by e-mail.
 * Listeners are read in onViewCreated, so set them before the dialog is shown.
 */
class LogDialog : DialogFragment() {
    private val listeners = mutableMapOf<Int, View.OnClickListener>()

    fun setButtonListener(id: Int, l: View.OnClickListener) {
        listeners[id] = l
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LogDialogBinding.inflate(inflater, container, false)
        listeners[0]?.let { binding.cancelCard.setOnClickListener(it) }
        listeners[1]?.let { binding.viewFileCard.setOnClickListener(it) }
        listeners[2]?.let { binding.sendEmailCard.setOnClickListener(it) }
        return binding.root
    }
}
