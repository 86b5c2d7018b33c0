/*
 * Shows Label cards in a RecyclerView, binding each row's LabelViewHolder to the label at its
 * position. Every assignment to labelList, even of an equal list, redraws all rows through
 * notifyDataSetChanged, and the row count always follows that list's size.
 */
package app.labels

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.Label
import app.ui.binding.LabelCardViewBinding
import kotlin.properties.Delegates
import ui.label.LabelViewHolder

class LabelListAdapter : RecyclerView.Adapter<LabelViewHolder>() {
	/**
	 * List of label items which should be displayed.
	 */
	internal var labelList: List<Label> by Delegates.observable(emptyList()) { _, _, _ ->
		notifyDataSetChanged()
	}


	val selectedIds: ArrayList<Int> = ArrayList()

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder {
		val inflater: LayoutInflater = LayoutInflater.from(parent.context)
		val binding: LabelCardViewBinding = LabelCardViewBinding.inflate(inflater, parent, false)
		// attachToParent is false because RecyclerView adds the row to the parent itself.
		return LabelViewHolder(parent, this, binding)
	}

	override fun getItemCount(): Int {
		return labelList.size
	}

	override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
		holder.bind(labelList[position])
	}
}
