/*
 * Shows staff logins in a RecyclerView, with a connected icon on some rows. Taps on logins that
 * are not yet logged in are passed to the listener. Assigning a new list redraws every row.
 */
package user.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.StaffLogin
import app.ui.binding.LoginItemBinding
import kotlin.properties.Delegates

class StaffLoginAdapter(private val listener: OnLoginSelectedListener) :
    RecyclerView.Adapter<StaffLoginAdapter.LoginViewHolder>() {

    interface OnLoginSelectedListener {
        fun onLoginSelected(login: StaffLogin)
    }

    /**
     * Each assignment, even of an equal list, calls notifyDataSetChanged and rebinds all rows.
     */
    internal var staffLogins: List<StaffLogin> by Delegates.observable(listOf()) { _, _, _ ->
        notifyDataSetChanged()
    }

    class LoginViewHolder(val loginItemBinding: LoginItemBinding) : RecyclerView.ViewHolder(loginItemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoginViewHolder {
        val binding = LoginItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return LoginViewHolder(binding)
    }

    override fun getItemCount() = staffLogins.size

    override fun onBindViewHolder(holder: LoginViewHolder, position: Int) {
        holder.loginItemBinding.rowItem.text = staffLogins[position].name
        holder.itemView.setOnClickListener { onItemClick(position, it) }
        // The icon shows only when a login is logged in and not invisible; INVISIBLE rather than
        // GONE keeps row layouts the same width.
        holder.loginItemBinding.statusConnectedIcon.visibility =
            if (staffLogins[position].isLogged && !staffLogins[position].isInvisible) View.VISIBLE else View.INVISIBLE
    }

    private fun onItemClick(position: Int, view: View?) {
        val staffLogin = staffLogins[position]
        // Taps on already logged-in rows are ignored, so no password is asked for them.
        if (!staffLogin.isLogged) {
            listener.onLoginSelected(staffLogin)
        }
    }
}
