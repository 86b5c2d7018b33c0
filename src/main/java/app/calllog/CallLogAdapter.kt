/*
 * Pages CallLogItem rows into ContactCardViewHolder views, each created with the lifecycle owner,
 * context and optional page listener. Each holder is bound with a reference back to this adapter,
 * so it can read and change the shared selection set. DIFF_CALLBACK treats two items with equal
 * ids as the same row and redraws that row only when the items are not equal.
 */
package app.calllog

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.model.CallLogItem
import ch.nornetor.moticacare.features.phone.TelephonyFragment

class CallLogAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val listener: TelephonyFragment.ContactPageListener?,
) : PagedListAdapter<CallLogItem, ContactCardViewHolder>(DIFF_CALLBACK) {

    /**
     * Keep selection state of viewholders
     */
    private val selectedIds = mutableSetOf<Int>()

    /**
     * Selection is keyed by adapter position, not item id, and removing a position that is not
     * selected does nothing.
     */
    fun removeSelection(position: Int) {
        selectedIds.remove(position)
    }

    fun addSelection(position: Int) {
        selectedIds.add(position)
    }

    /**
     * Returns the live set itself, so later add or remove calls show through a reference taken
     * earlier.
     */
    fun getSelectedIds(): Set<Int> {
        return selectedIds
    }

    override fun onBindViewHolder(holder: ContactCardViewHolder, position: Int) {
        // getItem returns a nullable item, which can be null while the page holding this position
        // is still loading.
        holder.bind(this, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactCardViewHolder {
        return ContactCardViewHolder(
            parent,
            lifecycleOwner,
            parent.context,
            listener,
        )
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<CallLogItem> = object : DiffUtil.ItemCallback<CallLogItem>() {
            override fun areItemsTheSame(oldItem: CallLogItem, newItem: CallLogItem): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: CallLogItem, newItem: CallLogItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
