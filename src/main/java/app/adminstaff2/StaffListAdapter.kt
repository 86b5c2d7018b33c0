/*
 * Shows staff members as a RecyclerView list of name rows and passes the tapped Staff to a
 * StaffClickListener. Assigning the staffs property rebinds the whole list through StaffsObserver.
 */
package app.adminstaff2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.model.Staff
import app.ui.binding.LoginItemBinding
import ch.nornetor.motica.care.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class StaffListAdapter(private val listener: StaffClickListener) :
    RecyclerView.Adapter<StaffListAdapter.StaffViewHolder>() {

    /**
     * The list is read by position in onBindViewHolder and in click handling, so it must not
     * change between binding and tapping without a refresh.
     */
    var staffs: List<Staff> by StaffsObserver(emptyList(), this)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffViewHolder {
        val layout = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.login_item, parent, false) as ConstraintLayout

        return StaffViewHolder(layout)
    }

    override fun onBindViewHolder(holder: StaffViewHolder, position: Int) {
        // Binding is done again on every bind, not cached in the holder.
        val loginItemBinding = LoginItemBinding.bind(holder.layout)

        loginItemBinding.rowItem.text = staffs[position].personName

        // The position is captured at bind time, and the refresh on each staffs assignment keeps
        // it current.
        holder.itemView.setOnClickListener {
            onItemClick(position)
        }
    }

    private fun onItemClick(position: Int) {
        listener.onStaffClick(staffs[position])
    }

    override fun getItemCount() = staffs.size

    interface StaffClickListener {
        fun onStaffClick(staff: Staff)
    }

    /**
     * Holds the inflated row so that onBindViewHolder can bind it.
     */
    class StaffViewHolder(val layout: ConstraintLayout) : RecyclerView.ViewHolder(layout)

    /**
     * Any assignment, equal or not, triggers a full notifyDataSetChanged.
     */
    private class StaffsObserver(data: List<Staff>, private val adapter: RecyclerView.Adapter<*>) :
        ObservableProperty<List<Staff>>(data) {

        override fun afterChange(property: KProperty<*>, oldValue: List<Staff>, newValue: List<Staff>) {
            adapter.notifyDataSetChanged()
        }
    }
}
