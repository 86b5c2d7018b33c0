/*
 * Shows a single-choice list of date filters as radio rows and reports the chosen filter to a
 * SelectionListener. Assigning alarmDates redraws every row. Binding records each row's radio
 * button by position, so a click or selectFirst can check one radio, uncheck the rest, and update
 * selectedPosition before notifying the listener.
 */
package app.alarm2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FilterItemBinding
import kotlin.properties.Delegates

class AlarmDateAdapter(private val listener: SelectionListener) : RecyclerView.Adapter<AlarmDateAdapter.ViewHolder>() {

    private var selectedPosition: Int = 0
    /**
     * Filled during binding and keyed by position; an entry is replaced when its position is bound
     * again.
     */
    private val radioButtons = mutableMapOf<Int, RadioButton>()

    internal var alarmDates: List<AlarmDateFilter> by Delegates.observable(emptyList()) {
        _, _, _ -> notifyDataSetChanged()
    }

    interface SelectionListener {
        fun onSelected(alarmDate: AlarmDateFilter)
    }

    class ViewHolder(private val binding: FilterItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val icon = binding.icon
        val title = binding.title
        val radio = binding.radio
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = FilterItemBinding.inflate(LayoutInflater.from(parent.context))
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Clears listeners left on a recycled holder before isChecked is set, so the state change
        // triggers no earlier callback.
        holder.itemView.setOnClickListener(null)
        holder.radio.setOnCheckedChangeListener(null)
        holder.title.text = this.alarmDates[position].name
        holder.radio.isChecked = (this.selectedPosition == position)
        holder.icon.visibility = View.GONE
        radioButtons[position] = holder.radio
        holder.itemView.setOnClickListener {
            onItemClick(holder, it)
        }
    }

    private fun onItemClick(holder: ViewHolder, view: View) {
        for ((k, v) in radioButtons) {
            // Only the clicked position stays checked; for example, clicking position 2 unchecks
            // the radios stored under 0 and 1.
            v.isChecked = (k == holder.adapterPosition)
        }
        this.selectedPosition = holder.adapterPosition
        val alarmDateFilter = alarmDates[holder.adapterPosition]
        listener.onSelected(alarmDateFilter)

    }

    fun selectFirst() {
        this.selectedPosition = 0
        // Throws IndexOutOfBoundsException when alarmDates is empty.
        val alarmDateFilter = alarmDates[selectedPosition]

        for ((k, v) in radioButtons) {
            v.isChecked = (k == 0)
        }
        listener.onSelected(alarmDateFilter)
    }

    fun setSelectedPosition(x: Int) {
        this.selectedPosition = x
    }

    override fun getItemCount() = this.alarmDates.size

}
