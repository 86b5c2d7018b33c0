/*
 * Shows the located residents as contact cards in a pull-to-refresh list. The fragment observes
 * the LiveData from the view model's getResidents. The first non-empty list builds one card per
 * resident, keyed by id, inside a Section that is added to the GroupieAdapter. Later lists only
 * update the cards whose resident changed. The adapter is created in onViewCreated before the
 * observer is attached, and each refresh gesture attaches the observer again.
 */
package app.residents

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.Resource
import app.model.LocatedResident
import app.ui.binding.LocalisationMainBinding
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.contacts.ContactCardItem

class ResidentListFragment: Fragment() {

    private lateinit var binding: LocalisationMainBinding
    private lateinit var adapter: GroupieAdapter
    /**
     * Holds the latest value delivered by hasRightById(1223), which is observed in onViewCreated.
     */
    private var hasRight = false

    private val viewModel by viewModel<ResidentViewModel>()
    private val roomAdapter = Section()

    private var residents: List<LocatedResident> = ArrayList()
    /**
     * Cards keyed by resident id, kept in the order of the first non-empty list. Later lists only
     * update keys already present here.
     */
    private val residentItems = LinkedHashMap<Int, ContactCardItem>()

    private fun onResidentsChanged(context: Context, resource: Resource<List<LocatedResident>>) {
        // Emissions whose data is null are ignored entirely, so the refresh spinner keeps spinning
        // for them.
        resource.data?.let { residents ->
            if (residents.isNotEmpty()) {
                // The Section is added only once, so an empty adapter means this is the first
                // load. For example, 3 residents give 3 cards and itemCount 3, so the next list
                // takes the else branch.
                if (adapter.itemCount == 0) {
                    for (resident in residents) {
                        residentItems[resident.id] = ContactCardItem(context, resident, viewModel, viewLifecycleOwner)
                    }
                    roomAdapter.update(residentItems.values)
                    adapter.add(roomAdapter)
                } else {
                    for ((key, item) in residentItems) {
                        val resident = residents.find { it.id == key }
                        // Uses equality, so a card is rebound only when its resident actually
                        // differs. The find scans the whole list once for every card.
                        if (resident != null && item.resident != resident) {
                            item.resident = resident
                            item.notifyChanged()
                        }
                    }
                }
            }
            // Runs for any non-null data, including an empty list, so the spinner stops even when
            // nothing was drawn.
            binding.localisationRefresh.isRefreshing = false
        }
    }

    private fun residentsObserver(context: Context): Observer<Resource<List<LocatedResident>>> {
        return Observer { resOfResidents -> onResidentsChanged(context, resOfResidents) }
    }

    private fun refreshResidents() {
        context?.let {
            // Removing first keeps a single observer, so each change is not handled twice.
            viewModel.getResidents().removeObservers(viewLifecycleOwner)
            viewModel.getResidents().observe(viewLifecycleOwner, residentsObserver(it))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LocalisationMainBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.hasRightById(1223).observe(viewLifecycleOwner) { value -> hasRight = value }
        viewModel.hasRightById(1152)

        binding.localisationRefresh.setOnRefreshListener { refreshResidents() }

        // The adapter must exist before residents are observed, because onResidentsChanged reads
        // adapter.itemCount.
        val layoutManager = LinearLayoutManager(activity)
        adapter = GroupieAdapter()
        binding.localisationRecycler.layoutManager = layoutManager
        binding.localisationRecycler.adapter = adapter

        context?.let {
            viewModel.getResidents().removeObservers(viewLifecycleOwner)
            viewModel.getResidents().observe(viewLifecycleOwner, residentsObserver(it))
        }
    }
}
