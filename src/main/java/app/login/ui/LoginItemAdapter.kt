/*
 * Shows each Actuator's name as a row in a RecyclerView and reports row taps to a
 * LoginItemListener. Assigning a new list to actuators redraws every row, and getItemCount and
 * binding both read that same list.
 */
package app.login.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.Actuator
import app.ui.binding.LoginItemBinding
import kotlin.properties.Delegates

class LoginItemAdapter(private val listener: LoginItemListener) :
    RecyclerView.Adapter<LoginItemAdapter.LoginItemViewHolder>() {

    // Redraws the whole list whenever a new list is assigned
    internal var actuators: List<Actuator> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * Holds only the most recently inflated binding, because each onCreateViewHolder call replaces
     * it while each holder keeps its own.
     */
    private lateinit var loginItemBinding: LoginItemBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoginItemViewHolder {
        loginItemBinding = LoginItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LoginItemViewHolder(loginItemBinding)
    }

    override fun onBindViewHolder(holder: LoginItemViewHolder, position: Int) {
        holder.rowText.text = actuators[position].name
        // The lambda looks up actuators by the bound position only when tapped, so it reads
        // whichever list is assigned at that moment.
        holder.itemView.setOnClickListener { listener.onItemClick(actuators[position]) }
    }

    override fun getItemCount(): Int {
        return actuators.size
    }

    class LoginItemViewHolder(private val binding: LoginItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val rowText: TextView = binding.rowItem
    }

    interface LoginItemListener {
        fun onItemClick(actuator: Actuator)
    }
}
