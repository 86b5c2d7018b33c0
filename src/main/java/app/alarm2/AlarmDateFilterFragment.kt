/*
 * Lets the user pick an alarm date filter from a list of presets or from a custom start and end,
 * then hands the choice back to the fragment that opened it. onViewCreated builds the list,
 * restores any filter passed in the arguments and wires the views, while the adapter's selection
 * callback sets selectedItem. The first list entry (id 0) doubles as the working store for the
 * custom range: the date and time pickers write into its from and to through setStartDateTime and
 * setEndDateTime, which also refresh the labels and copy the bound into the selected filter.
 * applyFilter sends selectedItem back and pops the back stack.
 */
package app.alarm2

import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CalendarView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.AlarmFilterByDateBinding
import ch.nornetor.motica.care.R
import java.util.Calendar
import java.util.Locale

class AlarmDateFilterFragment: Fragment() {
    /**
     * Set in onCreateView, so no view code may run before that.
     */
    private lateinit var binding: AlarmFilterByDateBinding
    /**
     * Built in init so the listener can capture this fragment; its first entry holds the working
     * custom range.
     */
    private val adapter: AlarmDateAdapter
    /**
     * Null means no filter, which is what the id-0 entry stands for.
     */
    private var selectedItem: AlarmDateFilter? = null

    companion object Companion {
    }

    init {
        adapter = AlarmDateAdapter(object : AlarmDateAdapter.SelectionListener {
            override fun onSelected(item: AlarmDateFilter) {
                // Any id of zero or less clears the selection, so choosing the default entry sends
                // null back.
                selectedItem = if (item.id <= 0) null else item
                if (4 == item.id) {
                    // The custom entry takes the very Calendar objects of the working range, so
                    // later edits to those objects show up in it as well.
                    item.from = adapter.alarmDates.first().from
                    item.to = adapter.alarmDates.first().to
                }
                updateClearButton()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AlarmFilterByDateBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dates = mutableListOf(
            AlarmDateFilter(0, getString(R.string.TRANSLATION_NEWAPP_HISTORY_FILTER_DATE_DEFAULT), null, null))

        //    1
        var now = Calendar.getInstance()
        // set() leaves milliseconds untouched, so at 14:30 the today entry runs from 00:00:00 to
        // 23:59:59 of the current day, keeping the current millisecond on both ends.
        now.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE), 0, 0, 0)
        var nowEnd = Calendar.getInstance()
        nowEnd.set(nowEnd.get(Calendar.YEAR), nowEnd.get(Calendar.MONTH), nowEnd.get(Calendar.DATE), 23, 59, 59)
        // Clones are stored because now and nowEnd are moved back a day just below.
        dates.add(AlarmDateFilter(1, getString(R.string.TRANSLATION_NEWAPP_HISTORY_HEADER_TODAY), now.clone() as Calendar, nowEnd.clone() as Calendar))

        //    2
        now.add(Calendar.DATE, -1)
        nowEnd.add(Calendar.DATE, -1)
        dates.add(AlarmDateFilter(2, getString(R.string.TRANSLATION_NEWAPP_HISTORY_HEADER_YESTERDAY), now.clone() as Calendar, nowEnd.clone() as Calendar))

        //    3
        val dayAgo = Calendar.getInstance()
        val currentTime = dayAgo.clone() as Calendar
        // HOUR -24 goes back 24 elapsed hours from this moment, unlike the day shifts above, which
        // keep the clock time.
        dayAgo.add(Calendar.HOUR, -24)
        now = dayAgo.clone() as Calendar
        nowEnd = currentTime.clone() as Calendar
        dates.add(AlarmDateFilter(3, getString(R.string.TRANSLATION_NEWAPP_HISTORY_HEADER_LAST_DAY), now.clone() as Calendar, nowEnd.clone() as Calendar))

        //    4
        dates.add(AlarmDateFilter(4, getString(R.string.TRANSLATION_NEWAPP_HISTORY_FILTER_CUSTOM), null, null))

        adapter.alarmDates = dates

        // Same key that applyFilter writes, so a filter sent back can be passed in again to reopen
        // the screen.
        selectedItem = arguments?.let { it.getSerializable("ALARM_DATE_FILTER_PICKED_NAME") as AlarmDateFilter? }
        if (selectedItem != null) {
            // Seconds go to 0 on the start and 59 on the end, so the restored bounds cover whole
            // minutes.
            selectedItem!!.from?.set(Calendar.SECOND, 0)
            selectedItem!!.to?.set(Calendar.SECOND, 59)

            // Looks up the position by id, leaving -1 when no entry has that id.
            var idx = -1
            var i = 0
            for (d in adapter.alarmDates) {
                if (d.id == selectedItem!!.id) {
                    idx = i
                    break
                }
                ++i
            }
            adapter.setSelectedPosition(idx)
            // Both bounds must be present on a restored filter; a null one makes the !! throw.
            setStartDateTime(selectedItem!!.from!!)
            setEndDateTime(selectedItem!!.to!!)
            updateClearButton()
        } else {
            // Here now is 24 hours ago and nowEnd is the current moment, so the working range
            // starts at 00:00 of the previous day and ends at 00:00 of today, with the current
            // seconds left on both.
            now.set(Calendar.HOUR_OF_DAY, 0)
            now.set(Calendar.MINUTE, 0)
            setStartDateTime(now)

            nowEnd.set(Calendar.HOUR_OF_DAY, 0)
            nowEnd.set(Calendar.MINUTE, 0)
            setEndDateTime(nowEnd)
        }

        binding.alarmDatesRecycler.layoutManager = LinearLayoutManager(activity)
        binding.alarmDatesRecycler.adapter = adapter

        binding.topBar.title.text = getString(R.string.TRANSLATION_NEWAPP_HISTORY_FILTER_DATE_TOP_TITLE)
        binding.topBar.backIcon.setOnClickListener{closeFragment(it)}

        //  FROM
        binding.dateFromCalendar.visibility = View.GONE
        binding.separator1.visibility = View.GONE
        binding.dateFromDropdown.setOnClickListener{toggleCalendar(it)}

        //  TO
        binding.dateToCalendar.visibility = View.GONE
        binding.dateToDropdown.setOnClickListener{toggleTimeSection(it)}
        binding.dateFromCalendar.setOnDateChangeListener{v, year, month, i2 ->
            onStartDateChanged(v, year, month, i2)
        }
        binding.dateToCalendar.setOnDateChangeListener{v, year, month, i2 ->
            onEndDateChanged(v, year, month, i2)
        }
        // Days after the moment the screen opened cannot be picked in either calendar.
        binding.dateFromCalendar.maxDate = currentTime.timeInMillis
        binding.dateToCalendar.maxDate = currentTime.timeInMillis

        binding.timeFromDropdown.setOnClickListener{showStartTimePicker(it)}
        binding.timeToDropdown.setOnClickListener{showEndTimePicker(it)}

        // Save returns the selection, and reset only clears it.
        binding.bottomNav.saveBtn.setOnClickListener{applyFilter(it)}
        binding.bottomNav.resetBtn.setOnClickListener{clearFilter(it)}

    }

    /**
     * Edits the working start in place; with no start set, no dialog opens. The dialog uses the
     * 24-hour clock.
     */
    private fun showStartTimePicker(v: View) {
        val from = adapter.alarmDates.first().from
        if (null != from) {
            val timeSetListener = TimePickerDialog.OnTimeSetListener{_, hour, minute -> applyStartTime(from, hour, minute)}
            TimePickerDialog(activity,
                 R.style.TimePicker, timeSetListener,
        from.get(Calendar.HOUR_OF_DAY),
        from.get(Calendar.MINUTE),
        true).show()
        }
    }

    private fun applyStartTime(from: Calendar, hour: Int, minute: Int) {
        from.set(Calendar.HOUR_OF_DAY, hour)
        from.set(Calendar.MINUTE, minute)
        setStartDateTime(from)
    }

    /**
     * Mirrors showStartTimePicker for the working end.
     */
    private fun showEndTimePicker(v: View) {
        val to = adapter.alarmDates.first().to
        if (null != to) {
            val timeSetListener = TimePickerDialog.OnTimeSetListener{_, hour, minute -> applyEndTime(to, hour, minute)}
            TimePickerDialog(activity, R.style.TimePicker,
                 timeSetListener, to.get(Calendar.HOUR_OF_DAY), to.get(Calendar.MINUTE), true).show()
        }
    }

    private fun applyEndTime(to: Calendar, hour: Int, minute: Int) {
        to.set(Calendar.HOUR_OF_DAY, hour)
        to.set(Calendar.MINUTE, minute)
        setEndDateTime(to)
    }

    private fun applyFilter(view: View) {
        val resultIntent = Intent()
        val b = Bundle()
        // selectedItem may be null, which tells the caller that no date filter is set.
        b.putSerializable("ALARM_DATE_FILTER_PICKED_NAME",selectedItem)
        resultIntent.putExtras(b)

        val callingFragment = targetFragment
        if (null != callingFragment) {
            // The result goes straight to the target fragment with result code 1 and the request
            // code that fragment registered.
            callingFragment.onActivityResult(targetRequestCode, 1, resultIntent)
        }

        val fragmentManager = activity?.supportFragmentManager
        fragmentManager?.popBackStack()
    }

    private fun clearFilter(view: View) {
        // Clears the local choice and asks the adapter to select its first entry, the id-0
        // default.
        selectedItem = null
        this.adapter.selectFirst()
    }

    private fun closeFragment(view: View) {
        val fragmentManager = activity?.supportFragmentManager
        fragmentManager?.popBackStack()
    }

    /**
     * Switches the start calendar, its separator and the dropdown colours between open and closed.
     */
    private fun toggleCalendar(view: View) {
        if (binding.dateFromCalendar.visibility==View.VISIBLE) {
            binding.dateFromCalendar.visibility = View.GONE
            binding.separator1.visibility = View.GONE
            binding.dateFromDropdownIcon.visibility = View.VISIBLE
            binding.dateFromDropdown.setCardBackgroundColor(requireContext().getColor(R.color.colorPrimaryLight))
            binding.dateFromDropdownTitle.setTextColor(requireContext().getColor(R.color.white))
        } else {
            binding.dateFromCalendar.visibility = View.VISIBLE
            binding.separator1.visibility = View.VISIBLE
            binding.dateFromDropdownIcon.visibility = View.GONE
            binding.dateFromDropdown.setCardBackgroundColor(requireContext().getColor(R.color.white))
            binding.dateFromDropdownTitle.setTextColor(requireContext().getColor(R.color.colorPrimaryLight))
            // The delay lets the newly shown calendar be laid out, so its height is known before
            // scrolling.
            binding.scrollView.postDelayed({scrollToCalendar()}, 100)
        }
    }

    private fun scrollToCalendar() {
        val calendarViewHeight = binding.dateFromCalendar.height
        val topBarHeight = binding.topBar.container.height
        // Scrolls by the calendar height less the top bar height, so the opened calendar comes
        // into view under the bar.
        binding.scrollView.smoothScrollTo(0, calendarViewHeight - topBarHeight)
    }

    /**
     * Same as toggleCalendar for the end calendar, which has no separator and is revealed by
     * scrolling to the bottom.
     */
    private fun toggleTimeSection(view: View) {
        if (binding.dateToCalendar.visibility==View.VISIBLE) {
            binding.dateToCalendar.visibility = View.GONE
            binding.dateToDropdownIcon.visibility = View.VISIBLE
            binding.dateToDropdown.setCardBackgroundColor(requireContext().getColor(R.color.colorPrimaryLight))
            binding.dateToDropdownTitle.setTextColor(requireContext().getColor(R.color.white))
        } else {
            binding.dateToCalendar.visibility = View.VISIBLE
            binding.dateToDropdownIcon.visibility = View.GONE
            binding.dateToDropdown.setCardBackgroundColor(requireContext().getColor(R.color.white))
            binding.dateToDropdownTitle.setTextColor(requireContext().getColor(R.color.colorPrimaryLight))
            binding.scrollView.postDelayed({scrollToBottom()}, 100)
        }
    }

    private fun scrollToBottom() {
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }

    private fun onStartDateChanged(view: CalendarView, year: Int, month: Int, dayOfMonth: Int) {
        val selectedDate = (adapter.alarmDates.first().from?.clone() as Calendar?) ?: Calendar.getInstance()
        // A copy of the working start keeps its hour and minute. Picking a day therefore keeps any
        // time chosen earlier.
        selectedDate.set(year, month, dayOfMonth)
        setStartDateTime(selectedDate)
    }

    private fun onEndDateChanged(view: CalendarView, year: Int, month: Int, dayOfMonth: Int) {
        // Falls back to the current moment when the working end is null, and otherwise keeps its
        // hour and minute.
        val selectedDate = (adapter.alarmDates.first().to?.clone() as Calendar?) ?: Calendar.getInstance()
        selectedDate.set(year, month, dayOfMonth)
        setEndDateTime(selectedDate)
    }

    private fun setStartDateTime(selectedDate: Calendar) {
        adapter.alarmDates.first().from = selectedDate
        // Builds a label such as "5 March 2030" from the day, the month name in the default locale
        // and the year.
        val displayStartDate = selectedDate.get(Calendar.DAY_OF_MONTH).toString() + " " + selectedDate.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " " + selectedDate.get(Calendar.YEAR)
        binding.dateFromDropdownTitle.text = displayStartDate
        binding.dateFromCalendar.date = selectedDate.timeInMillis
        // Zero-padded 24-hour time, so 7:05 shows as "07:05".
        binding.timeFromDropdownTitle.text = String.format("%02d:%02d", selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE))
        // Whatever entry is selected takes the new bound, a preset included, so the value returned
        // matches the pickers.
        if (null != selectedItem) { selectedItem!!.from = selectedDate }
    }

    private fun setEndDateTime(selectedDate: Calendar) {
        // Same as setStartDateTime, for the end bound and its views.
        adapter.alarmDates.first().to = selectedDate
        val displayEndDate = selectedDate.get(Calendar.DAY_OF_MONTH).toString() + " " + selectedDate.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " " + selectedDate.get(Calendar.YEAR)
        binding.dateToDropdownTitle.text = displayEndDate
        binding.dateToCalendar.date = selectedDate.timeInMillis
        binding.timeToDropdownTitle.text = String.format("%02d:%02d", selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE))
        if (null != selectedItem) { selectedItem!!.to = selectedDate }
    }

    // The custom date section is only shown while the custom filter (id 4) is selected
    private fun updateClearButton() {
        binding.customDateWrapper.visibility = if (null != selectedItem && 4==selectedItem!!.id) View.VISIBLE else View.GONE
    }

}
