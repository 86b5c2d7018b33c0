/*
 * Screen where the user picks one alarm type to filter alarm history by. It loads the visible
 * alarm settings from the view model and turns the used ones into AlarmTypeFilter entries, adds a
 * default entry with id 0 and sorts them by id. The choice is held in selectedFilter, and Save
 * sends it to the target fragment through onActivityResult and pops the back stack. A previous
 * choice arrives in the arguments under the same key that Save writes.
 */
package alarm.filter2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.alarm.history.HistoryPersonsViewModel
import app.model.AlarmSettings
import app.core.Status
import app.ui.binding.AlarmFilterByTypeBinding
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class AlarmTypeFilterFragment : Fragment() {

    private val viewModel: HistoryPersonsViewModel by viewModel()
    private lateinit var alarmFilterByTypeBinding: AlarmFilterByTypeBinding
    private lateinit var viewAdapter: AlarmTypeAdapter
    private var selectedFilter: AlarmTypeFilter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        alarmFilterByTypeBinding = AlarmFilterByTypeBinding.inflate(inflater, container, false)

        return alarmFilterByTypeBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // viewAdapter is set only when a context exists, and every later use of it needs it to be
        // set.
        context?.let {
            viewAdapter = AlarmTypeAdapter(it, R.layout.filter_item, emptyList(), object : AlarmTypeAdapter.AlarmTypeListener {
                override fun onAlarmTypeSelected(item: AlarmTypeFilter) {
                    // A row with id 0 or below counts as no filter, so selectedFilter becomes
                    // null.
                    selectedFilter = if (item.id <= 0) {
                        null
                    } else {
                        item
                    }
                }
            })
        }

        // LiveData delivers only after the view lifecycle has started, so the argument read below
        // is already in selectedFilter when this runs.
        viewModel.getVisibleAlarmSettings().observe(viewLifecycleOwner, Observer {
            if (it.status == Status.SUCCESS) {
                val alarmSettings = it.data
                // Example: used settings with ids 3 and 1 and an unused one with id 2 give
                // [default 0, 1, 3], which puts the default at position 0.
                viewAdapter.alarmTypes = if (alarmSettings != null) {
                    alarmSettings.asSequence().filter(AlarmEnabledGetter).map(AlarmSettingToFilterMapper)
                        .plusElement(AlarmTypeFilter(
                            0,
                            getString(R.string.TRANSLATION_NEWAPP_HISTORY_FILTER_ALARM_DEFAULT),
                            null
                        ))
                        .sortedWith(AlarmTypeIdComparator())
                        .toList()
                } else {
                    listOf()
                }
            }

            // indexOf uses data-class equality, so the previous choice must match on id, name and
            // icon, or it returns -1 and no radio is checked.
            selectedFilter?.let { viewAdapter.setSelectedPosition(viewAdapter.alarmTypes.indexOf(it)) }
        })

        selectedFilter = arguments?.getSerializable("ALARM_TYPE_FILTER_PICKED_TYPE") as AlarmTypeFilter?
        if (selectedFilter == null) {
            // With nothing picked earlier, the first row, the default entry, is checked.
            viewAdapter.setSelectedPosition(0)
        }

        alarmFilterByTypeBinding.alarmTypesListView.adapter = viewAdapter

        alarmFilterByTypeBinding.topBar.title.text = getString(R.string.TRANSLATION_NEWAPP_HISTORY_FILTER_ALARM_TOP_TITLE)
        alarmFilterByTypeBinding.topBar.backIcon.setOnClickListener(::onBackClick)
        alarmFilterByTypeBinding.bottomNav.saveBtn.setOnClickListener(::onConfirmClick)
        alarmFilterByTypeBinding.bottomNav.resetBtn.setOnClickListener(::onClearClick)
    }

    private fun onBackClick(view: View) {
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun onConfirmClick(view: View) {
        val intent = Intent()
        val bundle = Bundle()
        // Null here means that no type was chosen or that the default entry was chosen.
        bundle.putSerializable("ALARM_TYPE_FILTER_PICKED_TYPE", selectedFilter)
        intent.putExtras(bundle)
        // Result code 1 is what the target fragment receives, along with the request code it
        // registered.
        targetFragment?.onActivityResult(targetRequestCode, 1, intent)

        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Only the local state is reset, and nothing is sent until Save is tapped.
     */
    private fun onClearClick(view: View) {
        selectedFilter = null
        viewAdapter.clearSelection()
    }

    /**
     * Keeps only the alarm settings whose used flag is true.
     */
    private object AlarmEnabledGetter : Function1<AlarmSettings, Boolean> {

        override fun invoke(alarm: AlarmSettings): Boolean {
            return alarm.used
        }

    }

    /**
     * A missing name becomes an empty title, and the default picture URL becomes the row icon.
     */
    private object AlarmSettingToFilterMapper : Function1<AlarmSettings, AlarmTypeFilter> {

        override fun invoke(alarmSetting: AlarmSettings): AlarmTypeFilter {
            return AlarmTypeFilter(
                alarmSetting.id,
                alarmSetting.name ?: "",
                alarmSetting.defaultPictureUrl
            )
        }

    }

    /**
     * Sorts by id in ascending order, so the default entry with id 0 comes before the positive
     * ids.
     */
    private class AlarmTypeIdComparator : Comparator<AlarmTypeFilter> {

        override fun compare(o1: AlarmTypeFilter, o2: AlarmTypeFilter): Int {
            return compareValues(o1.id, o2.id)
        }

    }

    companion object
}
