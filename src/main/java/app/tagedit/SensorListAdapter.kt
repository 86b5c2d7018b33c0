/*
 * Shows a list of EditableTag items, one row per tag labelled with its radio id, and reports a
 * tapped row's tag to the Listener given in the constructor. Assigning sensors refreshes every
 * row, so the list is replaced whole rather than changed in place.
 */
package app.tagedit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.tag.EditableTag
import app.ui.binding.LoginItemBinding
import ch.nornetor.motica.care.R
import kotlin.properties.Delegates

class SensorListAdapter(private val listener: Listener) : RecyclerView.Adapter<SensorListAdapter.ViewHolder>() {

    private lateinit var loginItemBinding: LoginItemBinding

    interface Listener {
        fun onSensorSelected(sensor: EditableTag)
    }

    /**
     * Every assignment, even of an equal list, calls notifyDataSetChanged and rebinds all rows.
     */
    internal var sensors: List<EditableTag> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    class ViewHolder(private val constraintLayout: ConstraintLayout) : RecyclerView.ViewHolder(constraintLayout) {
        val itemLayout: ConstraintLayout get() = constraintLayout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated with attachToRoot false, since RecyclerView attaches rows itself. The cast
        // expects login_item to have a ConstraintLayout root.
        val constraintLayout = LayoutInflater.from(parent.context).inflate(R.layout.login_item, parent, false) as ConstraintLayout
        return ViewHolder(constraintLayout)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The binding is made again from the holder's layout on each bind, so the field only ever
        // refers to the row bound last.
        loginItemBinding = LoginItemBinding.bind(holder.itemLayout)
        loginItemBinding.rowItem.text = sensors[position].radioId

        holder.itemView.setOnClickListener {
            // The click handler uses the position captured when the row was bound to pick the tag
            // it reports.
            listener.onSensorSelected(sensors[position])
        }
    }

    override fun getItemCount(): Int {
        return sensors.size
    }
}
