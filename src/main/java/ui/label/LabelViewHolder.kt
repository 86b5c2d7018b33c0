/*
 * Binds one label row in a RecyclerView list by showing its name and colour swatch and a checkbox.
 * The checkbox state mirrors, and writes back to, the adapter's shared selectedIds set. Each bind
 * replaces the checkbox listener, so toggles always refer to the label that is currently bound.
 */
package ui.label

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.labels.LabelListAdapter
import app.model.Label
import app.ui.binding.LabelCardViewBinding
import ch.nornetor.motica.care.R
import org.koin.core.component.KoinComponent

class LabelViewHolder(
    parent: ViewGroup,
    private val adapter: LabelListAdapter,
    binding: LabelCardViewBinding
) : RecyclerView.ViewHolder(
        binding.root
    ), KoinComponent {
    private lateinit var label: Label
    private val labelName = binding.labelName
    private val labelColorArea = binding.labelColorArea
    private val checkBox = binding.checkBox

    fun bind(label: Label) {
        this.label = label
        labelName.text = label.name

        label.color?.also {
            val color = it.toInt()
            labelColorArea.backgroundTintList = ColorStateList.valueOf(color)
        }

        checkBox.visibility = View.VISIBLE
        // The listener is detached first so that setting isChecked on a recycled holder does not
        // fire the previous label's listener and change the shared selection.
        checkBox.setOnCheckedChangeListener(null)
        // The checked state is derived from the selection each time rather than stored in the
        // holder.
        checkBox.isChecked = adapter.selectedIds.contains(label.id)
        checkBox.setOnCheckedChangeListener { compoundButton, b ->
            updateSelection(label, compoundButton, b)
        }
    }

    // Adds or removes the label's id from the adapter's selection
    private fun updateSelection(label: Label, button: CompoundButton, b: Boolean) {
        adapter.selectedIds.also {
            val id = label.id
            if (b) {
                it.add(id)
            } else {
                it.remove(id)
            }
        }
    }
}
