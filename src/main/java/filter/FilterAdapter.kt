/*
 * Shows filter rows with an optional icon, a title and a radio button, and tracks one selected
 * row. Assigning items redraws all rows through a property observer. A tap stores the row's
 * position, passes that row's value to the listener and redraws so only its radio is checked.
 */
package filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemConsumer
import model.FilterItem
import app.ui.util.loadUrlNoPlaceholder
import ch.nornetor.motica.care.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class FilterAdapter(private val itemSelectedListener: ItemConsumer<Int>)
    : RecyclerView.Adapter<FilterAdapter.ViewHolder?>() {
    private var selectedPosition = RecyclerView.NO_POSITION

    /**
     * Called after every assignment, even of an equal list.
     */
    private inner class ItemsObserver(initialValue: List<FilterItem>) : ObservableProperty<List<FilterItem>>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: List<FilterItem>, newValue: List<FilterItem>) {
            notifyDataSetChanged()
        }
    }
    /**
     * Must be created before items below, which takes this delegate during construction.
     */
    private val itemsDelegate = ItemsObserver(emptyList())

    override fun getItemCount() = items.size

    private fun onItemClicked(holder: ViewHolder) {
        // Read at click time, not bind time, so the current row is used; NO_POSITION means the
        // holder has no current row and the tap is ignored.
        val position: Int = holder.adapterPosition
        if (position != RecyclerView.NO_POSITION) {
            selectedPosition = position
            itemSelectedListener.accept(items[selectedPosition].value)
            notifyDataSetChanged()
        }
    }

    internal var items: List<FilterItem> by itemsDelegate

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView = itemView.findViewById(R.id.row_icon)
        val titleView: TextView = itemView.findViewById(R.id.row_title)
        val radioButton: RadioButton = itemView.findViewById(R.id.row_radio)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (items[position].iconUrl.isBlank()) {
            // INVISIBLE keeps the icon's space so titles stay aligned.
            holder.iconView.visibility = View.INVISIBLE
        } else {
            holder.iconView.visibility = View.VISIBLE
            holder.iconView.loadUrlNoPlaceholder(items[position].iconUrl)
        }
        holder.titleView.text = items[position].title
        holder.radioButton.isChecked = selectedPosition == position
        holder.itemView.setOnClickListener {
            onItemClicked(holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.filter_item_without_tint, parent, false)
        return ViewHolder(view)
    }

    /**
     * Does not redraw; calling it before assigning items lets that refresh show it.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }
}
