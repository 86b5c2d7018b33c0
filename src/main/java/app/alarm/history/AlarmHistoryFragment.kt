/*
 * Shows the alarm history list with type, date, person and location filters, and exports a report
 * for the same filter set. Each filter is picked on its own screen, which replaces this fragment
 * in the history container and sends the choice back through onActivityResult. The fragment keeps
 * each picked filter object together with the id or dates derived from it. Picking or clearing a
 * filter redraws the chips and reloads the first page through the view model, whose result
 * LiveData feeds the adapter. The report button's visibility follows a rights check; it is hidden
 * while a filter screen is open and observed again on return.
 */
package app.alarm.history

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.alarm.AlarmListViewModel
import app.alarm2.AlarmDateFilter
import app.alarm2.AlarmDateFilterFragment
import app.core.Status
import app.model.Alarm
import app.model.Resolution
import app.repository.MailboxSync
import app.repository.PersonRepository
import app.report.ReportProgressFragment
import app.ui.binding.AlarmHistoryBinding
import app.ui.decoration.SelectionDecoration
import app.ui.decoration.SelectionProvider
import app.ui.util.loadUrlNoPlaceholder
import alarm.filter.AlarmLocationFilterFragment
import alarm.filter.AlarmLocationFilter
import alarm.filter2.AlarmTypeFilter
import alarm.filter2.AlarmTypeFilterFragment
import alarm.personfilter.AlarmPersonFilter
import alarm.personfilter.AlarmPersonFilterFragment
import ch.nornetor.motica.care.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable
import java.util.Calendar
import java.util.Locale

/**
 * Also acts as SelectionProvider for its SelectionDecoration: a row counts as selected when it
 * starts a section, and its key is that section's title.
 */
class AlarmHistoryFragment : Fragment(), SelectionProvider {

    private lateinit var binding: AlarmHistoryBinding
    private lateinit var adapter: AlarmHistoryAdapter
    private val viewModel: AlarmListViewModel by viewModel()
    private val alarmRepository: PersonRepository by inject()
    private val userRepository: MailboxSync by inject()
    private var items: List<Alarm> = emptyList()
    
    /**
     * The picked filter objects, where null means the filter is inactive. Each one is kept in step
     * with the id or date fields below, which are what loadAlarms and exportReport actually send.
     */
    private var typeFilter: AlarmTypeFilter? = null
    private var dateFilter: AlarmDateFilter? = null
    private var personFilter: AlarmPersonFilter? = null
    private var locationFilter: AlarmLocationFilter? = null

    /**
     * Set from the picked filters in onActivityResult and cleared together with them. Their Date
     * values go to both loadPage and searchPersons.
     */
    private var startDate: Calendar? = null
    private var endDate: Calendar? = null
    private var personId: Int? = null
    private var typeId: Int? = null
    private var locationId: Int? = null

    /**
     * Kept in a field so that onDestroyView can remove the same instance that onViewCreated
     * registers on the activity's fragment manager.
     */
    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        updateFabOnBackStackChange()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AlarmHistoryBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Hides the action bar on every resume, including the return from a filter screen. The cast
     * throws if the host activity is not an AppCompatActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).supportActionBar?.hide()
    }

    override fun onDestroyView() {
        // Removed before super so the listener does not outlive this view; each newly created view
        // registers it again.
        activity?.supportFragmentManager?.removeOnBackStackChangedListener(backStackListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = AlarmHistoryAdapter(context, viewModel)

        binding.alarmRecyclerView.apply {
            this.layoutManager = LinearLayoutManager(activity)
            this.adapter = this@AlarmHistoryFragment.adapter
            // The decoration calls back into isItemSelected and getItemKey to learn which rows
            // start a section and what title they carry.
            val dividerItemDecoration = SelectionDecoration(requireContext(), this@AlarmHistoryFragment)
            this.addItemDecoration(dividerItemDecoration)
        }


        // Each filter has a chip that opens its screen, a summary card for the active value that
        // opens the same screen again, and a close button that clears only that filter.
        binding.filterType.setOnClickListener { openTypeFilter(it) }
        binding.cancelAllFilters.setOnClickListener { clearAllFilters(it) }
        binding.filterAlarmTypeClose.setOnClickListener { clearTypeFilter(it) }
        binding.filterPersonClose.setOnClickListener { clearPersonFilter(it) }
        binding.filterDateClose.setOnClickListener { clearDateFilter(it) }
        binding.filterLocationClose.setOnClickListener { clearLocationFilter(it) }
        binding.filterTypeCurrent.setOnClickListener { openTypeFilterFromSummary(it) }
        binding.filterPerson.setOnClickListener { openPersonFilter(it) }
        binding.filterPersonCurrent.setOnClickListener { openPersonFilterFromSummary(it) }
        binding.filterDate.setOnClickListener { openDateFilterFromSummary(it) }
        binding.filterDateCurrent.setOnClickListener { openDateFilter(it) }
        binding.filterLocation.setOnClickListener { openLocationFilter(it) }
        binding.filterLocationCurrent.setOnClickListener { openLocationFilterFromSummary(it) }

        // Bound to viewLifecycleOwner so the observer ends with the view; each emitted list
        // replaces the adapter contents.
        viewModel.getAlarmsResult().observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        
        observeFabVisibility(this.viewLifecycleOwner)
        
        // The filter fields live on the fragment rather than the view, so a view recreated after
        // returning from a filter screen redraws the chips from the values already held.
        updateFilterUi()

        activity?.supportFragmentManager?.addOnBackStackChangedListener(backStackListener)

        binding.historyReportButton.setOnClickListener { exportReport(it) }
    }

    /**
     * Asks the repository for a report using the same date range and the person, type and location
     * ids as the list, with the adapter's current item count as the first argument. Here personId
     * comes before typeId, the opposite order to loadPage. SUCCESS with non-null data opens a
     * ReportProgressFragment dialog, ERROR shows a long toast, and any other status is ignored.
     */
    private fun exportReport(v: View) {
        val selectedId = adapter.itemCount

        val start = startDate?.time
        val end = endDate?.time

        // Every click observes a newly returned LiveData, bound to the view lifecycle.
        alarmRepository.searchPersons(
            selectedId,
            start,
            end,
            personId,
            typeId,
            locationId
        ).observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    it.data?.let { it1 -> ReportProgressFragment(it1).show(parentFragmentManager, "ReportProgressDialog") }
                }
                Status.ERROR ->
                    Toast.makeText(context, getString(R.string.error_report_generation), Toast.LENGTH_LONG).show()
                else -> {}
            }
        }

    }

    /**
     * Here "selected" means "first row of a section", so the decoration draws its selected
     * treatment at each position where a new section begins.
     */
    override fun isItemSelected(itemPosition: Int): Boolean {
        val isHeader = adapter.isSectionStart(itemPosition)
        return isHeader
    }

    override fun getItemKey(itemPosition: Int): String {
        return adapter.getSectionTitle(itemPosition)
    }

    /**
     * Nulls every filter object together with its id or dates, then redraws the chips and reloads
     * page 1 without any filters.
     */
    private fun clearAllFilters(v: View) {
        typeFilter = null
        typeId = null
        personFilter = null
        personId = null
        startDate = null
        endDate = null
        dateFilter = null
        locationId = null
        locationFilter = null
        updateFilterUi()
        loadAlarms()
    }

    /**
     * Runs on every back stack change of the activity's manager. Only when exactly two entries
     * remain does it observe the rights check again, bringing back the report button that
     * openFilterScreen hid.
     */
    private fun updateFabOnBackStackChange() {
        val currentEntryCount = activity?.supportFragmentManager?.backStackEntryCount
        if (currentEntryCount == 2) {
            observeFabVisibility(this@AlarmHistoryFragment.viewLifecycleOwner)
        }
    }

    /**
     * Passes the current typeFilter so the screen can start from it; when no type is picked, the
     * screen gets no arguments.
     */
    private fun openTypeFilter(v: View) {

        val alarmTypeFilterFragment = AlarmTypeFilterFragment()

        openFilterScreen(
            alarmTypeFilterFragment,
            "ALARM_TYPE_FILTER_PICKED_TYPE",
            typeFilter
        )

    }

    /**
     * Opens the same type screen with the same argument as openTypeFilter, here from the summary
     * card.
     */
    private fun openTypeFilterFromSummary(v: View) {

        val alarmTypeFilterFragment = AlarmTypeFilterFragment()

        openFilterScreen(
            alarmTypeFilterFragment,
            "ALARM_TYPE_FILTER_PICKED_TYPE",
            typeFilter
        )

    }

    /**
     * Bound to the date summary card. It opens the date screen with the current dateFilter,
     * exactly as openDateFilterFromSummary does.
     */
    private fun openDateFilter(v: View) {

        val alarmDateFilterFragment = AlarmDateFilterFragment()

        openFilterScreen(
            alarmDateFilterFragment,
            "ALARM_DATE_FILTER_PICKED_NAME",
            dateFilter
        )
    }

    private fun openDateFilterFromSummary(v: View) {

        val alarmDateFilterFragment = AlarmDateFilterFragment()

        openFilterScreen(
            alarmDateFilterFragment,
            "ALARM_DATE_FILTER_PICKED_NAME",
            dateFilter
        )
    }

    /**
     * Location and person below follow the same pattern: the chip and the summary card both open
     * one screen with the current filter.
     */
    private fun openLocationFilter(v: View) {

        val alarmLocationFilterFragment = AlarmLocationFilterFragment()

        openFilterScreen(
            alarmLocationFilterFragment,
            "ALARM_LOCATION_FILTER_PICKED_LOCATION",
            locationFilter
        )
    }

    private fun openLocationFilterFromSummary(v: View) {

        val alarmLocationFilterFragment = AlarmLocationFilterFragment()

        openFilterScreen(
            alarmLocationFilterFragment,
            "ALARM_LOCATION_FILTER_PICKED_LOCATION",
            locationFilter
        )
    }

    private fun openPersonFilter(v: View) {

        val alarmPersonFilterFragment = AlarmPersonFilterFragment()

        openFilterScreen(
            alarmPersonFilterFragment,
            "ALARM_PERSON_FILTER_PICKED_PERSON",
            personFilter
        )
    }

    private fun openPersonFilterFromSummary(v: View) {

        val alarmPersonFilterFragment = AlarmPersonFilterFragment()

        openFilterScreen(
            alarmPersonFilterFragment,
            "ALARM_PERSON_FILTER_PICKED_PERSON",
            personFilter
        )
    }

    /**
     * Each single clear nulls the filter object and its derived id or dates together, so the chips
     * and the query cannot disagree.
     */
    private fun clearTypeFilter(v: View) {
        typeFilter = null
        typeId = null
        updateFilterUi()
        loadAlarms()
    }

    private fun clearDateFilter(v: View) {
        startDate = null
        endDate = null
        dateFilter = null
        updateFilterUi()
        loadAlarms()
    }

    private fun clearLocationFilter(v: View) {
        locationId = null
        locationFilter = null
        updateFilterUi()
        loadAlarms()
    }

    private fun clearPersonFilter(v: View) {
        personFilter = null
        personId = null
        updateFilterUi()
        loadAlarms()
    }

    /**
     * Sets this fragment as the target with request code 1 so the picked value returns through
     * onActivityResult. It hides the report button, then replaces the content of
     * R.id.history_fragment in the activity's manager and adds the change to the back stack, so
     * back returns here.
     */
    private fun openFilterScreen(fragment: Fragment, argumentName: String, argumentValue: Serializable?) {

        fragment.setTargetFragment(this, 1)

        hideFab()

        // Only a non-null value goes into the bundle; with no active filter, the screen's
        // arguments stay null.
        if (argumentValue != null) {
            fragment.arguments = Bundle().apply {
                putSerializable(argumentName, argumentValue)
            }
        }

        activity?.supportFragmentManager?.apply {

            beginTransaction()
                .replace(
                    R.id.history_fragment,
                    fragment
                )
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * First clears the observers owned by lifecycleOwner on the LiveData returned by
     * hasRight(1121), then observes it again. True shows the report button and false removes it
     * from the layout.
     */
    @SuppressLint("FragmentLiveDataObserve")
    private fun observeFabVisibility(lifecycleOwner: LifecycleOwner){
        viewModel.hasRight(1121).removeObservers(lifecycleOwner)
        viewModel.hasRight(1121)
            .observe(lifecycleOwner) {
                if (it) {
                    binding.historyReportButton.visibility = View.VISIBLE
                } else {
                    binding.historyReportButton.visibility = View.GONE
                }
            }
    }

    @SuppressLint("FragmentLiveDataObserve")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        // Only resultCode 1 is handled; any other result leaves the filters and the list
        // untouched.
        if (resultCode == 1) {

            observeFabVisibility(this@AlarmHistoryFragment.viewLifecycleOwner)

            // Each key is checked on its own, so one result could set several filters. A key that
            // is present with a null value clears that filter and its id.
            if (data?.extras?.containsKey("ALARM_TYPE_FILTER_PICKED_TYPE") == true) {
                typeFilter = data.extras?.getSerializable("ALARM_TYPE_FILTER_PICKED_TYPE") as AlarmTypeFilter?
                typeId = typeFilter?.id
                updateFilterUi()
            }

            if (data?.extras?.containsKey("ALARM_DATE_FILTER_PICKED_NAME") == true) {
                // A null date filter clears both ends of the range.
                dateFilter = data.extras?.getSerializable("ALARM_DATE_FILTER_PICKED_NAME") as AlarmDateFilter?
                startDate = dateFilter?.from
                endDate = dateFilter?.to
                updateFilterUi()
            }

            if (data?.extras?.containsKey("ALARM_PERSON_FILTER_PICKED_PERSON") == true) {
                // The id sent to the queries is the nested person's id, not an id on the filter
                // itself.
                personFilter = data.extras?.getSerializable("ALARM_PERSON_FILTER_PICKED_PERSON") as AlarmPersonFilter?
                personId = personFilter?.person?.id
                updateFilterUi()
            }

            if (data?.extras?.containsKey("ALARM_LOCATION_FILTER_PICKED_LOCATION") == true) {
                locationFilter = data.extras?.getSerializable("ALARM_LOCATION_FILTER_PICKED_LOCATION") as AlarmLocationFilter?
                locationId = locationFilter?.id
                updateFilterUi()
            }

            // Reloads once, after all returned keys have been applied.
            loadAlarms()
        }
    }

    /**
     * Always requests page 1 with 50 items, so any filter change starts the list again from the
     * top.
     */
    private fun loadAlarms() {
        viewModel.loadPage(
            1,
            50,
            startDate?.time,
            endDate?.time,
            typeId,
            personId,
            locationId
        )
    }

    /**
     * For each filter it shows either the empty chip or the summary card with its text. The
     * "cancel all" button is visible as soon as any filter object is non-null. The card widths are
     * then recomputed from the new texts.
     */
    private fun updateFilterUi() {

        var filtered = items

        if (typeFilter == null && dateFilter == null && locationFilter == null && personFilter == null) {
            binding.cancelAllFilters.visibility = View.GONE
        } else {
            binding.cancelAllFilters.visibility = View.VISIBLE
        }

        if (typeFilter != null) {
            // With an icon, the icon view is shown and loaded; without one, the icon view is
            // removed from the layout.
            typeFilter?.icon?.let {
                binding.filterTypeCurrentIcon.visibility = View.VISIBLE
                binding.filterTypeCurrentIcon.loadUrlNoPlaceholder(it)
                Unit
            } ?: run {
                binding.filterTypeCurrentIcon.visibility = View.GONE
            }
            binding.filterTypeCurrentIcon.apply {
                loadUrlNoPlaceholder(typeFilter?.icon ?: "")
            }
            binding.filterTypeCurrentName.text = typeFilter?.name
            binding.filterType.visibility = View.GONE
            binding.filterTypeCurrent.visibility = View.VISIBLE
        } else {
            binding.filterTypeCurrentName.text = ""
            binding.filterType.visibility = View.VISIBLE
            binding.filterTypeCurrent.visibility = View.GONE
        }

        // The summary is the day of month plus the short month name in the default locale; for
        // example 3 March to 17 March gives "3 Mar - 17 Mar" in English.
        if (dateFilter != null) {
            val start = "${dateFilter?.from?.get(Calendar.DAY_OF_MONTH)} ${
                dateFilter?.from?.getDisplayName(
                    Calendar.MONTH,
                    Calendar.SHORT,
                    Locale.getDefault()
                )
            }"
            val end = "${dateFilter?.to?.get(Calendar.DAY_OF_MONTH)} ${
                dateFilter?.to?.getDisplayName(
                    Calendar.MONTH,
                    Calendar.SHORT,
                    Locale.getDefault()
                )
            }"
            binding.filterDateCurrentName.text = "$start - $end"
            binding.filterDate.visibility = View.GONE
            binding.filterDateCurrent.visibility = View.VISIBLE
        } else {
            binding.filterDateCurrentName.text = ""
            binding.filterDate.visibility = View.VISIBLE
            binding.filterDateCurrent.visibility = View.GONE
        }

        // The person card is reset here and then set again by the branch below.
        binding.filterPersonCurrentName.text = ""
        binding.filterPerson.visibility = View.VISIBLE
        binding.filterPersonCurrent.visibility = View.GONE

        if (personFilter != null) {

            val newList = arrayListOf<Alarm>()

            for (i in filtered) {
                // Keep alarms whose person name matches, or that were handled or closed by the picked person
                if (i.name == personFilter?.person?.name) {
                    newList.add(i)
                    continue
                }
                when (val status = i.status) {
                    is Resolution.HandledBy -> if (status.handledBy.id == personFilter?.person?.id) {
                        newList.add(i)
                    }
                    is Resolution.ClosedBy -> if (status.closedBy.id == personFilter?.person?.id) {
                        newList.add(i)
                    }
                    else -> {}
                }
            }

            filtered = newList

            binding.filterPersonCurrentName.text = personFilter?.person?.name
            binding.filterPerson.visibility = View.GONE
            binding.filterPersonCurrent.visibility = View.VISIBLE
        } else {
            binding.filterPersonCurrentName.text = ""
            binding.filterPerson.visibility = View.VISIBLE
            binding.filterPersonCurrent.visibility = View.GONE
        }

        if (locationFilter != null) {
            binding.filterLocationCurrentName.text = locationFilter?.name
            binding.filterLocation.visibility = View.GONE
            binding.filterLocationCurrent.visibility = View.VISIBLE
        } else {
            binding.filterLocationCurrentName.text = ""
            binding.filterLocation.visibility = View.VISIBLE
            binding.filterLocationCurrent.visibility = View.GONE
        }

        // Skipped when the fragment is not attached, since the sizing needs resources and a font.
        context?.let { updateFilterChips(it) }
    }

    /**
     * Sizes each summary card to fit its text. The text is measured in the medium font at 12
     * scaled pixels, and fixed extra pixels are added. Example: at scaledDensity 2, a text
     * measuring 100 px makes the type card 350 px wide and each other card 270 px wide.
     */
    private fun updateFilterChips(context: Context) {
        val maxWidth = 250
        // Typeface
        val customTypeface =
            ResourcesCompat.getFont(context, R.font.graphik_medium)

        binding.filterTypeCurrent.let {
            // Use scaledDensity to get text size in pixels accounting for user preferences
            val density = context.resources.displayMetrics.scaledDensity
            // scaledDensity follows the user's font scale, so larger system text gives wider
            // cards.
            val textSizeInPixels = 12 * density

            // Calculate text width with Typeface
            val paint = Paint().apply {
                typeface = customTypeface
                textSize = textSizeInPixels
            }
            val textWidth =
                paint.measureText(binding.filterTypeCurrentName.text.toString(), 0, binding.filterTypeCurrentName.text.toString().length)
            // The type card gets the full 250 px of extra width, presumably to make room for its
            // icon, while the other cards get 170.
            val cardWidth = textWidth.toInt() + maxWidth

            // Update the width based on content
            val layoutParams = it.layoutParams
            // Reassigning layoutParams is what makes the view apply the new width.
            layoutParams.width = cardWidth
            it.layoutParams = layoutParams
        }

        val cards =
            arrayListOf(binding.filterPersonCurrent, binding.filterDateCurrent, binding.filterLocationCurrent)
        val textViews = arrayListOf(
            binding.filterPersonCurrentName,
            binding.filterDateCurrentName,
            binding.filterLocationCurrentName
        )

        // Cards and text views are paired by index, so both lists must stay in the same order.
        for ((i) in cards.withIndex()) {
            // Use scaledDensity to get text size in pixels accounting for user preferences
            val density = context.resources.displayMetrics.scaledDensity
            val textSizeInPixels = 12 * density

            // Calculate text width with Typeface
            val paint = Paint().apply {
                typeface = customTypeface
                textSize = textSizeInPixels
            }
            val textView = textViews[i].text.toString()
            val textWidth =
                paint.measureText(textView, 0, textView.length)
            val cardWidth = textWidth.toInt() + (maxWidth - 80)

            // Update the width based on content
            val layoutParams = cards[i].layoutParams
            layoutParams.width = cardWidth
            cards[i].layoutParams = layoutParams
        }
    }

    /**
     * Hides the report button while a filter screen is shown; observeFabVisibility brings it back
     * after the return or a back stack change.
     */
    private fun hideFab() {
        binding.historyReportButton.visibility = View.GONE
    }

}
