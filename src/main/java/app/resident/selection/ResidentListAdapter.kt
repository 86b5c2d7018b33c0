/*
 * Shows each Resident2's personName as a RecyclerView row and reports taps to a
 * ResidentClickListener. The residents list is the only data source: assigning it redraws every
 * row, getItemCount reads its size, and both binding and click handling look rows up in it by
 * position.
 */
package app.resident.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.model.Resident2
import app.ui.binding.LoginItemBinding
import kotlin.properties.Delegates

class ResidentListAdapter(private val listener: ResidentClickListener) : RecyclerView.Adapter<ResidentListAdapter.ResidentViewHolder>() {

    /**
     * Delegates.observable calls notifyDataSetChanged after every assignment, even of an equal
     * list, and the type is a read-only List, so updates come by assigning a new list.
     */
    internal var residents by Delegates.observable(listOf<Resident2>()){
        _, _, _ ->
        notifyDataSetChanged()
    }

    private lateinit var loginItemBinding: LoginItemBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResidentViewHolder {
        loginItemBinding = LoginItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val contentView = loginItemBinding.root
        return ResidentViewHolder(contentView)
    }

    override fun onBindViewHolder(holder: ResidentViewHolder, position: Int) {
        val layoutItemBinding = LoginItemBinding.bind(holder.layout)
        layoutItemBinding.rowItem.text = residents[position].personName
        // The position is captured when the row is bound, and onResidentClicked resolves it
        // against residents at tap time.
        holder.itemView.setOnClickListener{ onResidentClicked(position, it) }
    }

    interface ResidentClickListener {
        fun onResidentClick(resident: Resident2)
    }

    override fun getItemCount(): Int = residents.size

    class ResidentViewHolder(constraintLayout: ConstraintLayout) : RecyclerView.ViewHolder(constraintLayout) {
        val layout = constraintLayout
    }

    private fun onResidentClicked(position: Int, view: View) {
        listener.onResidentClick(residents[position])
    }
}
