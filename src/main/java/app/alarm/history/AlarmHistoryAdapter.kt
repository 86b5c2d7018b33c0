/*
 * Shows paged Alarm items as history cards and works out a date section title for each position,
 * so headers can be drawn over the list. getSectionTitle compares an alarm's openTime with today
 * and yesterday and falls back to a formatted date. isSectionStart compares the titles of
 * neighbouring positions to find where a new header goes. The shared diff callback matches items
 * by id and then by full equality, so the pager can decide which cards to rebind. Card creation
 * and binding are handed to AlarmHistoryViewHolder.
 */
package app.alarm.history

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.alarm.AlarmListViewModel
import app.model.Alarm
import app.ui.binding.AlarmHistoryCardviewBinding
import ch.nornetor.motica.care.R
import androidx.paging.PagedListAdapter
import java.util.Calendar
import java.util.Locale

class AlarmHistoryAdapter(private val context: Context?, private val viewModel: AlarmListViewModel) :
    PagedListAdapter<Alarm, AlarmHistoryViewHolder>(DIFF_CALLBACK) {

    /**
     * Both labels are resolved once, when the adapter is built. With a null context they stay
     * empty strings.
     */
    private val todayLabel: String = context?.getString(R.string.TRANSLATION_NEWAPP_HISTORY_HEADER_TODAY) ?: ""
    private val yesterdayLabel: String = context?.getString(R.string.TRANSLATION_NEWAPP_HISTORY_HEADER_YESTERDAY) ?: ""

    /**
     * Returns "" for a position outside the loaded range, for a null item, or for an alarm whose
     * openTime is null. Otherwise it returns the today label, the yesterday label, or a "day month
     * year" string.
     */
    fun getSectionTitle(position: Int): String {
        if (itemCount != 0 && position < itemCount) {
            val alarm = getItem(position)
            val openTime = alarm?.openTime

            // The clock is read again on every call. Subtracting one from DAY_OF_YEAR rolls into
            // the previous year when needed: on 1 January, yesterday becomes 31 December of the
            // year before, so the YEAR check still matches.
            val today = Calendar.getInstance()
            val yesterday = Calendar.getInstance()
            yesterday.add(Calendar.DAY_OF_YEAR, -1)

            if (openTime != null) {
                return when {
                    openTime.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR) && openTime.get(
                        Calendar.YEAR
                    ) == today.get(Calendar.YEAR) -> todayLabel
                    openTime.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR) && openTime.get(
                        Calendar.YEAR
                    ) == yesterday.get(Calendar.YEAR) -> yesterdayLabel
                    else -> "${openTime.get(Calendar.DATE)} ${openTime.getDisplayName(
                        Calendar.MONTH,
                        Calendar.LONG,
                        Locale.getDefault()
                    )} ${openTime.get(Calendar.YEAR)}"
                }
            }
        }
        return ""
    }

    fun isSectionStart(position: Int): Boolean {
        // Position 0 always starts a section. Any later position starts one only when its title
        // differs from the title just before it. Each call therefore computes two titles, and
        // adjacent items that both yield "" count as one section.
        if (itemCount != 0 && position in 0 until itemCount) {
            return position == 0 || getSectionTitle(position) != getSectionTitle(position - 1)
        }
        return false
    }

    /**
     * Positions whose item is still null are not bound.
     */
    override fun onBindViewHolder(holder: AlarmHistoryViewHolder, position: Int) {
        getItem(position)?.let { alarm ->
            holder.bind(alarm)
        }
    }

    /**
     * Each new holder gets the adapter's context and view model, plus the parent, whose context is
     * later used for theme lookups.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmHistoryViewHolder =
        AlarmHistoryViewHolder(
            context,
            parent,
            viewModel,
            AlarmHistoryCardviewBinding.inflate(LayoutInflater.from(parent.context)),
        )

    companion object {
        // Shared by every adapter instance. The pager first pairs old and new items by id, then
        // uses data equality to decide whether a paired card has to be rebound.
        @SuppressLint("StaticFieldLeak")
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Alarm>() {
            /**
             * @return True if both Alarm items are equal.
             */
            override fun areContentsTheSame(oldItem: Alarm, newItem: Alarm): Boolean {
                return oldItem == newItem
            }

            /**
             * @return True if both Alarm items have the same id.
             */
            override fun areItemsTheSame(oldItem: Alarm, newItem: Alarm): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }
}
