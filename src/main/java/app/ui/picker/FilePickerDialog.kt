/*
 * Holds click listeners keyed by an integer id and attaches them to the dialog's two buttons once
 * its view exists. A listener set before onCreateView is stored and bound there; one set
 * afterwards is bound at once through the kept root view. Ids other than 1 and 2 are stored but
 * never bound.
 */
package app.ui.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import ch.nornetor.motica.care.R

/**
 * The logs browser's attach picker: button 1 selects, button 2 cancels.
 */
class FilePickerDialog : DialogFragment() {
    private var root: View? = null
    private val listeners = mutableMapOf<Int, View.OnClickListener>()

    fun setButtonListener(id: Int, l: View.OnClickListener) {
        listeners[id] = l
        // root stays null until onCreateView, so an early listener waits there to be bound.
        root?.let { bindListeners(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.file_picker_dialog, container, false)
        root = view
        bindListeners(view)
        return view
    }

    private fun bindListeners(view: View) {
        listeners[1]?.let { view.findViewById<View>(R.id.file_picker_select).setOnClickListener(it) }
        listeners[2]?.let { view.findViewById<View>(R.id.file_picker_cancel).setOnClickListener(it) }
    }
}
