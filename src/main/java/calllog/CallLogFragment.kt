/*
 * Shows a paged list from the view model's pagedContacts in a RecyclerView through CallLogAdapter,
 * with pull-to-refresh. A swipe invalidates the view model's paging source; the next list the
 * LiveData emits goes to the adapter and also clears the refresh spinner, so the spinner stays
 * until that list arrives.
 */
package calllog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.calllog.CallLogAdapter
import app.contacts3.ContactListViewModel
import ch.nornetor.motica.care.R
import ch.nornetor.moticacare.features.phone.TelephonyFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Journal tab of the telephony pager: the user's calls from the site's call log, newest first,
 * paged by the view model. Pulling down loads the log again.
 */
class CallLogFragment(private val listener: TelephonyFragment.ContactPageListener? = null) : Fragment() {

    /**
     * Obtained through Koin for this fragment, so the paged list can outlive a recreated view.
     */
    private val viewModel by viewModel<ContactListViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.call_log_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val refresh = view.findViewById<SwipeRefreshLayout>(R.id.call_log_swipe_refresh_layout)
        val list = view.findViewById<RecyclerView>(R.id.call_log_list)
        // The listener may be null when the fragment is built without one.
        val adapter = CallLogAdapter(viewLifecycleOwner, listener)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        viewModel.pagedContacts.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            // Every emitted list ends a refresh, including the first load.
            refresh.isRefreshing = false
        }
        refresh.setOnRefreshListener { viewModel.invalidatePagingSource() }
    }
}
