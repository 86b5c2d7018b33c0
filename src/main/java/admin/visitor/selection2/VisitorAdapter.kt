/*
 * Shows a list of Visitor entries as rows built from login_item, each row displaying the person's
 * name and passing a tap to the listener. Assigning a new list to visitors refreshes the whole
 * list, so new data must be set through that property.
 */
package admin.visitor.selection2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.model.Visitor
import app.ui.binding.LoginItemBinding
import ch.nornetor.motica.care.R
import kotlin.properties.Delegates

class VisitorAdapter(
    private val listener: OnVisitorClickListener
) : RecyclerView.Adapter<VisitorAdapter.VisitorViewHolder>() {

    /**
     * Every assignment calls notifyDataSetChanged, even if the new list equals the old one;
     * changing the list's contents in place triggers no refresh.
     */
    internal var visitors: List<Visitor> by Delegates.observable(listOf()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VisitorViewHolder {
        // The cast requires login_item's root view to be a ConstraintLayout, otherwise it throws
        // ClassCastException.
        val constraintLayout = LayoutInflater.from(parent.context).inflate(R.layout.login_item, parent, false) as ConstraintLayout
        return VisitorViewHolder(constraintLayout)
    }

    override fun onBindViewHolder(holder: VisitorViewHolder, position: Int) {
        val binding = LoginItemBinding.bind(holder.itemView)

        binding.rowItem.text = visitors[position].personName

        holder.itemView.setOnClickListener {
            listener.onVisitorClicked(visitors[position])
        }
    }

    override fun getItemCount() = visitors.size

    class VisitorViewHolder(private val constraintLayout: ConstraintLayout) : RecyclerView.ViewHolder(constraintLayout)

    interface OnVisitorClickListener {
        fun onVisitorClicked(visitor: Visitor)
    }
}
