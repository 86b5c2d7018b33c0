/*
 * Keeps its own name-sorted copy of the rights and shows each one as a switch checked by its
 * isAdmin flag. Flipping a switch replaces that entry with a copy carrying the new flag and
 * updates the row icon, and getAccessRights returns a snapshot of the edited list. The list starts
 * empty, so no rows show until setAccessRights is called; with editable false the switches are
 * disabled.
 */
package app.residentaccess

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.AccessRight
import app.ui.binding.SwitchRowBinding
import ch.nornetor.motica.care.R

/**
 * One switch row per access right of the resident, visitor or staff member being edited; the
 * switches can be changed only when editable. getAccessRights returns the list as switched.
 */
class AccessRightsAdapter(private val editable: Boolean, private val context: Context?) :
    RecyclerView.Adapter<AccessRightsAdapter.ViewHolder>() {

    private var accessRights: MutableList<AccessRight> = mutableListOf()

    class ViewHolder(val binding: SwitchRowBinding) : RecyclerView.ViewHolder(binding.root)

    fun setAccessRights(list: List<AccessRight>) {
        // Sorting builds a new list, so later toggles never touch the list passed in; sortedBy is
        // stable, so rights with equal names keep their incoming order.
        accessRights = list.sortedBy { it.name }.toMutableList()
        notifyDataSetChanged()
    }

    fun getAccessRights(): List<AccessRight> = accessRights.toList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context ?: parent.context)
        return ViewHolder(SwitchRowBinding.bind(inflater.inflate(R.layout.switch_item, parent, false)))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val right = accessRights[position]
        with(holder.binding) {
            rowTitle.text = right.name
            // The door icon marks rights of type 2303, as on the summaries.
            doorIcon.visibility = if (right.type == 2303) View.VISIBLE else View.GONE
            rowIcon.setImageResource(if (right.isAdmin) R.drawable.icon_allowed else R.drawable.icon_denied)
            // Detaching the listener first keeps the isChecked assignment below from firing a
            // change callback into the list.
            rowSwitch.setOnCheckedChangeListener(null)
            rowSwitch.isChecked = right.isAdmin
            rowSwitch.isEnabled = editable
            rowSwitch.setOnCheckedChangeListener { _, checked ->
                val index = holder.bindingAdapterPosition
                if (index != RecyclerView.NO_POSITION) {
                    accessRights[index] = accessRights[index].copy(isAdmin = checked)
                    rowIcon.setImageResource(if (checked) R.drawable.icon_allowed else R.drawable.icon_denied)
                }
            }
        }
    }

    override fun getItemCount(): Int = accessRights.size
}
