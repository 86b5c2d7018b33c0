/*
 * Shows a list of AdminContactModel entries in a RecyclerView, one inflated login_item row per
 * contact, and reports taps back to the supplied listener. Assigning contacts redraws the whole
 * list. Each bind writes the contact's display name into the row and attaches a click handler that
 * looks the contact up by position.
 */
package app.contact.select

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.model.AdminContactModel
import app.ui.binding.LoginItemBinding
import ch.nornetor.motica.care.R
import kotlin.properties.Delegates

class ContactsAdapter(private val listener: OnContactClickListener) :
    RecyclerView.Adapter<ContactsAdapter.ContactViewHolder>() {

    /**
     * Any assignment triggers a full refresh, even of an identical list, because the observer
     * ignores both old and new values.
     */
    internal var contacts: List<AdminContactModel> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    private fun onItemClick(position: Int, view: View?) {
        // Reads contacts when the row is tapped, using the position captured at bind time.
        listener.onContactClicked(contact = contacts[position])
    }

    class ContactViewHolder(constraintLayout: ConstraintLayout) :
        RecyclerView.ViewHolder(constraintLayout) {
        val rootLayout: ConstraintLayout = constraintLayout
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val rootLayout =
            LayoutInflater.from(parent.context).inflate(R.layout.login_item, parent, false)
                as ConstraintLayout
        return ContactViewHolder(rootLayout)
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        LoginItemBinding.bind(holder.rootLayout).apply {
            rowItem.text = contacts[position].displayName
        }
        holder.itemView.setOnClickListener { view -> onItemClick(position, view) }
    }

    override fun getItemCount(): Int = contacts.size

    interface OnContactClickListener {
        fun onContactClicked(contact: AdminContactModel)
    }
}
