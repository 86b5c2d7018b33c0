package app.alarm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.Status
import app.model.Alarm
import app.ui.binding.AlarmMainBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A Fragment class for displaying a list of alarms.
 *
 * This Fragment handles displaying the alarms in a RecyclerView with a SwipeRefreshLayout,
 * and manages the loading of data from the ViewModel.
 *
 */
class AlarmListFragment : Fragment() {

    // The ViewModel for managing alarm data and interaction logic
    private val viewModel by viewModel<AlarmListViewModel>()

    // The binding for accessing views in the Fragment's layout
    private lateinit var alarmMainBinding: AlarmMainBinding

    // The adapter for binding alarm data to the RecyclerView
    private lateinit var adapter: AlarmListAdapter

    /**
     * Called when the activity has been created and initialized.
     *
     * This method is responsible for setting up the SwipeRefreshLayout's refresh listener
     * and initiates the loading of alarms.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // This runs after onCreateView and onViewCreated, so the binding and the adapter are
        // already assigned when the refresh listener and loadAlarms() use them.
        super.onActivityCreated(savedInstanceState)
        // Set up the SwipeRefreshLayout to refresh the alarm list when swiped
        alarmMainBinding.alarmListSwipeRefreshLayout.setOnRefreshListener { loadAlarms() }
        // Start loading alarms
        loadAlarms()
    }

    /**
     * Called to have the fragment instantiate its view.
     *
     * This inflates the layout using the view binding and returns the root view.
     *
     * @param inflater LayoutInflater to inflate views.
     * @param container Optional container for the fragment's UI.
     * @param savedInstanceState Bundle containing the saved instance state.
     * @return The inflated root view of the fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Use View Binding to inflate the layout and bind it to the fragment
        alarmMainBinding = AlarmMainBinding.inflate(layoutInflater, container, false)
        // The binding is stored in a lateinit field that every later callback reads. It must be
        // assigned here, before onViewCreated, or those reads throw.
        return alarmMainBinding.root
    }

    /**
     * Called immediately after onCreateView() has returned the fragment's view.
     *
     * This method sets up the RecyclerView's layout manager and adapter.
     *
     * @param view The view returned by onCreateView.
     * @param savedInstanceState Bundle containing the saved instance state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout manager and adapter are attached here because the binding exists only after
        // onCreateView has run.
        super.onViewCreated(view, savedInstanceState)
        // Set up the RecyclerView's LayoutManager
        val layoutManager = LinearLayoutManager(requireContext())
        alarmMainBinding.alarmRecyclerView.setLayoutManager(layoutManager)

        // Initialize the adapter with the ViewModel and assign it to the RecyclerView
        adapter =
            AlarmListAdapter(context, this, viewModel)
        // loadAlarms() writes to this adapter field. Calling it before this line throws, because
        // the lateinit adapter is not yet assigned.
        alarmMainBinding.alarmRecyclerView.setAdapter(adapter)
    }

    /**
     * Loads the alarms from the ViewModel and updates the UI based on the data.
     *
     * This method observes the LiveData from the ViewModel and updates the adapter
     * with the fetched alarms. It also handles showing and hiding the empty state view
     * based on whether the alarm list is empty.
     */
    fun loadAlarms() {
        // Remove any existing observers before observing again
        viewModel.getAlarms().removeObservers(viewLifecycleOwner)

        // Observe the LiveData for alarm data
        viewModel.getAlarms().observe(viewLifecycleOwner) { alarms ->
            if (alarms.data.isNullOrEmpty()) {
                // If there is no data and the status is SUCCESS, show the empty state
                if (alarms.status === Status.SUCCESS || alarms.status === Status.ERROR) {
                    // The empty view is shown, and the refresh indicator stopped, when the
                    // status is SUCCESS or ERROR. For any other status with no data, both are left as they
                    // were, yet the list below is still cleared.
                    alarmMainBinding.alarmEmpty.root.visibility = View.VISIBLE

                    // Stop the SwipeRefreshLayout from showing the refresh indicator
                    alarmMainBinding.alarmListSwipeRefreshLayout.isRefreshing = false
                }
                // Clear the alarm list in the adapter
                adapter.alarmList = emptyList()
            } else {
                // If there is data, hide the empty state view
                alarmMainBinding.alarmEmpty.root.visibility = View.GONE

                // Update the adapter with the new data
                adapter.alarmList = alarms.data as List<Alarm>

                // Stop the SwipeRefreshLayout from showing the refresh indicator
                alarmMainBinding.alarmListSwipeRefreshLayout.isRefreshing = false
            }
        }
    }
}
