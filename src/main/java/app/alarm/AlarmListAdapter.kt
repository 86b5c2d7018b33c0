package app.alarm

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.model.Alarm
import app.ui.binding.AlarmCardBinding
import kotlin.properties.Delegates

/**
 * Adapter class for displaying a list of alarms in a RecyclerView.
 *
 * This adapter handles creating and binding ViewHolders for individual alarm items,
 * and updates the displayed alarm list when the underlying data changes.
 *
 * @property context The context used for view inflation.
 * @property lifecycleOwner The lifecycle owner handed to each ViewHolder.
 * @property viewModel The ViewModel handed to each ViewHolder.
 */
class AlarmListAdapter(
    private val context: Context?,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: AlarmListViewModel
) : RecyclerView.Adapter<AlarmViewHolder>() {

    /**
     * The list of alarms to display.
     * When this list is changed, [notifyDataSetChanged] is called.
     */
    internal var alarmList: List<Alarm> by Delegates.observable(emptyList()) {
            // Every assignment redraws every row, even if the new list equals the old one, because
            // the observer ignores both the old and the new value. Nothing is diffed, so change
            // the list only by assigning this property.
            _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * Binds the alarm data to the provided ViewHolder for the given position.
     *
     * @param holder The ViewHolder to bind data to.
     * @param position The position of the item in the list.
     */
    override fun onBindViewHolder(holder: AlarmViewHolder, position: Int) {
        // RecyclerView only asks for positions below getItemCount(), so direct indexing holds as
        // long as alarmList is replaced only through its notifying setter.
        holder.bind(alarmList[position])
    }

    /**
     * Inflates a new AlarmViewHolder for a given parent and view type.
     *
     * @param parent The parent ViewGroup.
     * @param viewType The view type (ignored).
     * @return A new instance of [AlarmViewHolder].
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmViewHolder {
        // The card is inflated without attaching it to the parent. The parent is handed to the
        // ViewHolder separately below.
        val binding = AlarmCardBinding.inflate(LayoutInflater.from(context))
        return AlarmViewHolder(context, parent, lifecycleOwner, viewModel, binding)
    }

    /**
     * Returns the number of items in the alarm list.
     *
     * @return The count of alarms.
     */
    override fun getItemCount(): Int = alarmList.size
}
