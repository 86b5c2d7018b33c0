/*
 * Lets the user pick one alarm location as a history filter and returns the choice to the target
 * fragment. Locations come from the view model as a resource. On success they are listed after an
 * "all locations" entry with id 0, and any previously picked location is reselected.
 * selectedLocation is shared by the adapter listener, the observer and the buttons, and null means
 * no specific location.
 */
package alarm.filter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.alarm.history.HistoryPersonsViewModel
import app.core.Status
import app.ui.binding.AlarmFilterByLocationBinding
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class AlarmLocationFilterFragment : Fragment() {

    private val viewModel: HistoryPersonsViewModel by viewModel()
    private lateinit var alarmFilterByLocationsBinding: AlarmFilterByLocationBinding
    private lateinit var viewAdapter: LocationFilterAdapter
    /**
     * Null stands for "all locations". The listener never stores an entry whose id is 0 or lower.
     */
    private var selectedLocation: AlarmLocationFilter? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        alarmFilterByLocationsBinding = AlarmFilterByLocationBinding.inflate(inflater, container, false)
        return alarmFilterByLocationsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let {
            viewAdapter = LocationFilterAdapter(it, R.layout.filter_item,
                    emptyList(),
                    object : LocationFilterAdapter.OnLocationSelectedListener {
                        override fun onLocationSelected(item: AlarmLocationFilter) {
                            // The id 0 entry is the "all" row, so tapping it clears the filter
                            // instead of storing that row.
                            selectedLocation = if (item.id > 0) item else null
                        }
                    })
        }

        viewModel.getAlarmLocations().observe(viewLifecycleOwner, { resource ->
            if (resource.status == Status.SUCCESS) {
                val locations = mutableListOf<AlarmLocationFilter>()
                val allLocations = context?.getString(R.string.TRANSLATION_NEWAPP_HISTORY_FILTER_LOCATION_DEFAULT) ?: ""
                // This entry is always first, so position 0 means "all". The default selection
                // below relies on that.
                locations.add(AlarmLocationFilter(0, allLocations))

                resource.data?.forEach {
                    locations.add(AlarmLocationFilter(it.id, it.name))
                }

                viewAdapter.locations = locations

                selectedLocation?.let {
                    // This lookup depends on how AlarmLocationFilter defines equality. It yields
                    // -1 when the saved location is not in the fresh list.
                    val initializePosition = viewAdapter.locations.indexOf(it)
                    viewAdapter.setSelectedPosition(initializePosition)
                }
            }
        })

        // This is read after the observer is registered. LiveData only delivers to a started
        // lifecycle, so the observer sees this value when it reselects.
        selectedLocation = arguments?.getSerializable(PICKED_LOCATION) as AlarmLocationFilter?
        if (selectedLocation == null) {
            viewAdapter.setSelectedPosition(0)
        }

        alarmFilterByLocationsBinding.alarmTypesList.adapter = viewAdapter

        /**
         * top bar
         */
        alarmFilterByLocationsBinding.topBar.title.text = getString(R.string.TRANSLATION_NEWAPP_HISTORY_FILTER_LOCATION_TOP_TITLE)
        alarmFilterByLocationsBinding.topBar.backIcon.setOnClickListener { this.onCloseClick(it) }

        /**
         * bottom nav
         */
        alarmFilterByLocationsBinding.bottomNav.saveBtn.setOnClickListener { this.onConfirmClick(it) }
        alarmFilterByLocationsBinding.bottomNav.resetBtn.setOnClickListener { this.onClearClick(it) }
    }

    private fun onCloseClick(view: View) {
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun onConfirmClick(view: View) {
        val result = Intent()
        val bundle = Bundle()
        bundle.putSerializable(PICKED_LOCATION, selectedLocation)
        result.putExtras(bundle)
        // Result code 1 is sent with the selection under PICKED_LOCATION. The selection may be
        // null, meaning no location filter.
        targetFragment?.onActivityResult(targetRequestCode, 1, result)
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun onClearClick(view: View) {
        // Clearing only resets local state. Nothing is returned until the save button is pressed.
        selectedLocation = null
        viewAdapter.clearSelection()
    }

    companion object {
        const val PICKED_LOCATION = "ALARM_LOCATION_FILTER_PICKED_LOCATION"
    }
}
