/*
 * Shows the alarm types from the shared EditTagViewModel as a selectable list and lets the user go
 * on to TagSummaryFragment once one is chosen. The list comes from observing filteredAlarmTypes.
 * Clicks come back from FilterAdapter through accept. Each choice is written to the view model as
 * tagStatus and selectedSensor. The Next button is switched on and off by attaching or removing
 * its click listener, both after clicks and after each list delivery.
 */
package app.tagedit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.ItemConsumer
import app.core.Status
import app.model.AlarmSettings
import app.ui.binding.AdminTagAlarmTypeSelectionBinding
import ch.nornetor.motica.care.R
import filter.FilterAdapter
import model.FilterItem
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AlarmTypeSelectionFragment : Fragment(), ItemConsumer<Int> {

    /**
     * Koin's sharedViewModel scopes this to the activity, so tagStatus and selectedSensor written
     * here live outside this fragment.
     */
    private val viewModel: EditTagViewModel by sharedViewModel()
    private lateinit var binding: AdminTagAlarmTypeSelectionBinding
    /**
     * Last list delivered by filteredAlarmTypes; onAlarmTypeSelected searches it by id, so before
     * the first delivery every choice sets selectedSensor to null.
     */
    private var alarmTypes: List<AlarmSettings> = listOf()
    /**
     * The fragment passes itself as the ItemConsumer, so item clicks arrive through accept.
     */
    private val adapter: FilterAdapter = FilterAdapter(this)

    // Navigate to TagSummaryFragment
    private fun openTagSelection(it: View) {
        activity?.supportFragmentManager?.let {fm ->
            fm.beginTransaction()
                .add(R.id.full_screen, TagSummaryFragment().apply {
                    // The next screen receives this fragment's own arguments bundle unchanged.
                    arguments = this@AlarmTypeSelectionFragment.arguments
                })
                .addToBackStack(null)
                .commit()
        }
    }

    private fun onNextClick(view: View) {
        parentFragmentManager.popBackStack()
    }

    private fun onBackClick(view: View) {
        parentFragmentManager.popBackStack()
    }

    /**
     * Disabling only detaches the listener and dims the button; it stays tappable, but taps do
     * nothing.
     */
    private fun applyNextDisabled() {
        binding.bottomNav.nextButton.setOnClickListener(null)
        binding.bottomNav.nextButton.alpha = 0.3f
    }

    private fun applyNextEnabled() {
        binding.bottomNav.nextButton.setOnClickListener(createNextClickListener())
        binding.bottomNav.nextButton.alpha = 1f
    }

    private fun createNextClickListener(): View.OnClickListener {
        return View.OnClickListener {
            openTagSelection(it)
        }
    }

    /**
     * The value is matched against AlarmSettings ids, with -1 meaning no choice: 7 enables Next,
     * sets tagStatus to 7 and selectedSensor to the entry with id 7, or null if none; -1 disables
     * Next.
     */
    fun onAlarmTypeSelected(position: Int) {
        if (position != -1) {
            applyNextEnabled()
        } else {
            applyNextDisabled()
        }

        viewModel.tagStatus = position
        viewModel.selectedSensor.value = alarmTypes.find { it.id == position }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AdminTagAlarmTypeSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Next starts disabled until a preselected or clicked alarm type enables it.
        applyNextDisabled()

        binding.topBar.title.text =
            getString(R.string.TRANSLATION_NEWAPP_ADMIN_TAGS_CREATION_HEADER_SELECT_ALARM_TYPE)
        binding.selectAlarmTypeListHint.text =
            getString(R.string.TRANSLATION_NEWAPP_ADMIN_TAG_GENERIC_TYPE_SUBTEXT)

        binding.alarmTypeRecyclerView.layoutManager = LinearLayoutManager(activity)
        binding.alarmTypeRecyclerView.adapter = adapter

        binding.topBar.searchEditText.visibility = View.GONE
        binding.bottomNav.previousButton.setOnClickListener { onBackClick(it) }
        binding.bottomNav.previousLabel.text = context?.getString(R.string.TRANSLATION_NEWAPP_BACK_BUTTON)
        binding.bottomNav.nextLabel.text = context?.getString(R.string.TRANSLATION_NEWAPP_NEXT)

        viewModel.filteredAlarmTypes
            .observe(viewLifecycleOwner) {
                // Only a SUCCESS with non-null data changes anything; other statuses leave the
                // list and the button as they are.
                if (it.status == Status.SUCCESS) {
                    it.data?.let { alarmTypeList ->
                        alarmTypes = alarmTypeList
                        adapter.items = (
                            alarmTypeList.map { alarmTypeItem ->
                                FilterItem(alarmTypeItem.id, alarmTypeItem.name ?: "", alarmTypeItem.defaultPictureUrl)
                            }
                        )

                        // Select given category, if any
                        alarmTypeList.firstOrNull { alarm -> alarm.id == viewModel.tagStatus }?.let { alarm ->
                            applyNextEnabled()
                            // The adapter selects by list index, not id: for ids [5, 7, 9] and
                            // tagStatus 7 it selects index 1.
                            adapter.setSelectedPosition(alarmTypeList.indexOf(alarm))
                            viewModel.selectedSensor.value = alarm
                        } ?: applyNextDisabled()
                    }
                }
            }

        // alarmTypes is a fragment field, so when the view is recreated, a list kept from an
        // earlier delivery re-enables Next at once for a stored tagStatus.
        if (alarmTypes.any { alarm -> alarm.id == viewModel.tagStatus }) applyNextEnabled()

        binding.topBar.searchEditText.setOnClickListener(this::onNextClick)
    }

    override fun accept(item: Int) {
        // The item is cast through Number and converted with toInt before being handled as an
        // alarm type id.
        onAlarmTypeSelected((item as Number).toInt())
    }
}
