/*
 * Shows alarm-type filter entries as a single-choice list whose rows each have a title, an
 * optional icon and a radio button. The rows are drawn from the alarmTypes property, and assigning
 * that property refreshes the list through AlarmTypesObserver. Tapping a row stores its position
 * as selectedPosition, reports the entry to the AlarmTypeListener and redraws, so exactly one
 * radio ends up checked.
 */
package alarm.filter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import app.ui.binding.FilterItemBinding
import app.ui.util.loadUrlNoPlaceholder
import ch.nornetor.motica.care.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class AlarmTypeAdapter(
    context: Context,
    resourceId: Int,
    alarmTypes: List<AlarmTypeFilter>,
    private val listener: AlarmTypeListener
) : ArrayAdapter<AlarmTypeFilter>(context, resourceId, alarmTypes) {

    /**
     * getItem, getCount and getView all read this property, not the list passed to the
     * ArrayAdapter constructor, and it starts empty.
     */
    var alarmTypes: List<AlarmTypeFilter> by AlarmTypesObserver(emptyList(), this)
    /**
     * Index into alarmTypes of the checked row, so it must be reset or set again after the list is
     * replaced.
     */
    private var selectedPosition: Int = 0

    override fun getItem(position: Int): AlarmTypeFilter {
        return alarmTypes[position]
    }

    override fun getCount(): Int {
        return alarmTypes.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val alarmType = alarmTypes[position]
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.filter_item, parent, false)
        val filterItemBinding = FilterItemBinding.bind(view)

        filterItemBinding.title.text = alarmType.name

        if (alarmType.id > 0) {
            filterItemBinding.icon.visibility = View.VISIBLE
        } else {
            filterItemBinding.icon.visibility = View.GONE
        }

        // When the icon URL is null or blank, INVISIBLE hides the icon but keeps its space, so
        // titles stay aligned.
        val icon = alarmType.icon
        if (icon != null && icon.isNotBlank()) {
            filterItemBinding.icon.visibility = View.VISIBLE
            filterItemBinding.icon.loadUrlNoPlaceholder(icon)
        } else {
            filterItemBinding.icon.visibility = View.INVISIBLE
        }

        // The click handler captures the position at bind time, so it goes stale if alarmTypes
        // changes without a redraw.
        filterItemBinding.root.setOnClickListener {
            onItemClick(position)
        }

        filterItemBinding.radio.isChecked = selectedPosition == position

        return view
    }

    private fun onItemClick(position: Int) {
        selectedPosition = position

        val alarmType = alarmTypes[position]
        listener.onAlarmTypeSelected(alarmType)

        notifyDataSetChanged()
    }

    /**
     * Goes back to position 0, the first entry in alarmTypes.
     */
    fun clearSelection(){
        selectedPosition = 0
        notifyDataSetChanged()
    }

    /**
     * Does not call notifyDataSetChanged, so the radios change only when the list is next redrawn.
     */
    fun setSelectedPosition(position: Int){
        selectedPosition = position
    }

    interface AlarmTypeListener {
        fun onAlarmTypeSelected(item: AlarmTypeFilter)
    }

    /**
     * Delegate that runs notifyDataSetChanged after every assignment, even when the new list
     * equals the old one.
     */
    private class AlarmTypesObserver(data: List<AlarmTypeFilter>, private val adapter: BaseAdapter) :
        ObservableProperty<List<AlarmTypeFilter>>(data) {

        override fun afterChange(property: KProperty<*>, oldValue: List<AlarmTypeFilter>, newValue: List<AlarmTypeFilter>) {
            adapter.notifyDataSetChanged()
        }
    }
}
