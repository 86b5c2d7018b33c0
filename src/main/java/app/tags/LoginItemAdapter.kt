/*
 * RecyclerView adapter that lists deletable tags by their radio id and passes the tag of a tapped
 * row to the listener. Assigning sensors redraws the whole list. Each bind attaches a click
 * handler for the position it was bound at.
 */
package app.tags

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.tag.DeletableTag
import app.ui.binding.LoginItemBinding
import ch.nornetor.motica.care.R
import kotlin.properties.Delegates

/**
 * for each item display it in a ConstraintLayout. Bound using LoginItemBinding Class
 */
class LoginItemAdapter(private val listener: ItemListener): RecyclerView.Adapter<LoginItemAdapter.ViewHolder>() {

    /**
     * Any assignment redraws every row, even assigning the same list again. Changing the contents
     * of the list without assigning a new one does not notify.
     */
    var sensors: List<DeletableTag> by Delegates.observable(emptyList()) { _, _, _ -> notifyDataSetChanged() }
    private lateinit var loginItemBinding: LoginItemBinding

    private fun onItemClick(it: Int, view: View) {
        listener.onLoginItemSelected(sensors[it])
    }

    override fun getItemCount() = sensors.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val adapterLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.login_item, parent, false)
        // The cast needs the root of login_item to be a ConstraintLayout; any other root type
        // fails here.
        return ViewHolder(adapterLayout as ConstraintLayout)
    }

    class ViewHolder(val constraintLayout: ConstraintLayout) :
        RecyclerView.ViewHolder(constraintLayout)


    override fun onBindViewHolder(holder: LoginItemAdapter.ViewHolder, position: Int) {
        /**
         * Rebound on every bind, so this field only ever refers to the last row bound.
         */
        loginItemBinding = LoginItemBinding.bind(holder.constraintLayout)

        loginItemBinding.rowItem.text = sensors[position].radioId
        /**
         * The position is captured at bind time. This stays correct because every list change
         * triggers a full rebind.
         */
        holder.itemView.setOnClickListener { onItemClick(position, it) }
    }

    interface ItemListener {
        fun onLoginItemSelected(sensor: DeletableTag)
    }
}
