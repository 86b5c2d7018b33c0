/*
 * Shows AlarmLocationFilter entries as radio-button rows with one row marked as selected. Row
 * count and content come from the observable locations property, which starts empty, and assigning
 * a new list redraws the rows. A tap stores that row's position, reports its entry to the listener
 * and redraws, so only the tapped row stays checked.
 */
package alarm.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.ui.binding.FilterItemBinding
import ch.nornetor.motica.care.R
import kotlin.properties.Delegates

class LocationFilterAdapter(
    context: Context,
    layoutResource: Int,
    locations: List<AlarmLocationFilter>,
    private val listener: OnLocationSelectedListener,
) : ArrayAdapter<AlarmLocationFilter>(context, layoutResource, locations) {

    /**
     * Index of the checked row; it starts at 0, so the first row shows as checked before any tap.
     */
    private var selectedPosition = 0
    internal var locations by Delegates.observable(emptyList<AlarmLocationFilter>()) { _, _, _ -> notifyDataSetChanged() }

    interface OnLocationSelectedListener {
        fun onLocationSelected(location: AlarmLocationFilter)
    }

    override fun getItem(position: Int): AlarmLocationFilter = locations[position]

    override fun getCount(): Int = locations.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val location = locations[position]
        val binding = FilterItemBinding.bind(
            convertView
                ?: LayoutInflater.from(context).inflate(R.layout.filter_item, parent, false)
        )

        binding.title.text = location.name
        binding.radio.isChecked = position == selectedPosition
        binding.icon.visibility = View.GONE

        binding.root.setOnClickListener {
            selectedPosition = position
            listener.onLocationSelected(location)
            notifyDataSetChanged()
        }

        return binding.root
    }

    /**
     * Resets to row 0 being checked rather than leaving no row checked.
     */
    fun clearSelection() {
        selectedPosition = 0
        notifyDataSetChanged()
    }

    /**
     * Only stores the index, so visible rows change on the next redraw.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }
}
