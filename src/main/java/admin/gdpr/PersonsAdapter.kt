/*
 * Lists persons by name in a RecyclerView and forwards row taps to the supplied listener. A single
 * flag shows or hides an archived icon on every row. Reassigning either the list or the flag
 * rebinds all rows through notifyDataSetChanged.
 */
package admin.gdpr

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.Person
import app.ui.binding.LoginItemBinding
import ch.nornetor.motica.care.R
import kotlin.properties.Delegates

class PersonsAdapter(
    private val listener: OnPersonClickListener,
    showArchivedIcon: Boolean = false
) : RecyclerView.Adapter<PersonsAdapter.PersonViewHolder>() {

    /**
     * Every assignment triggers a full refresh, even if the same list is assigned. Changing the
     * contents of the current list does not.
     */
    internal var persons: List<Person> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    var showArchivedIcon: Boolean = showArchivedIcon
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: PersonViewHolder, position: Int) {
        holder.loginItemBinding.rowItem.text = persons[position].name
        // The lambda reads persons at click time using the position from bind time.
        holder.loginItemBinding.root.setOnClickListener {
            listener.onPersonClick(persons[position])
        }
        if (showArchivedIcon) {
            holder.loginItemBinding.statusConnectedIcon.visibility = View.VISIBLE
            holder.loginItemBinding.statusConnectedIcon.setImageResource(R.drawable.archived)
        } else {
            // Recycled holders may still show the icon, so the hidden state is set explicitly.
            holder.loginItemBinding.statusConnectedIcon.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonViewHolder {
        val binding =
            LoginItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PersonViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return persons.size
    }

    class PersonViewHolder(val loginItemBinding: LoginItemBinding) : RecyclerView.ViewHolder(loginItemBinding.root)

    interface OnPersonClickListener {
        fun onPersonClick(person: Person)
    }
}
