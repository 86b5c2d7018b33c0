/*
 * Shows the site's phone contacts as one expandable section per label, rebuilt from the view
 * model's sections on every emission, and lets a pull-down reload them. The optional
 * ContactPageListener from the constructor is handed to every card.
 */
package app.contacts3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.contacts4.ContactCardItem
import app.contacts4.ContactGroupHeaderItem
import app.ui.binding.ContactsFragmentBinding
import ch.nornetor.moticacare.features.phone.TelephonyFragment
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.GroupieAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Contacts tab of the telephony pager: the site's phone contacts in one expandable section per
 * label, as the view model groups them. Pulling down reloads the contacts from the site.
 */
class ContactsFragment(private val listener: TelephonyFragment.ContactPageListener? = null) : Fragment() {

    private val viewModel by viewModel<ContactListViewModel>()
    private lateinit var binding: ContactsFragmentBinding
    private val contactAdapter = GroupieAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ContactsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The preferred-contact header is hidden on this tab.
        binding.preferredContactHeader.root.visibility = View.GONE
        binding.contactExpandableListView.layoutManager = LinearLayoutManager(context)
        binding.contactExpandableListView.adapter = contactAdapter
        binding.contactFragmentSwipeRefreshLayout.setOnRefreshListener {
            // The reload runs on the IO dispatcher; the spinner is cleared only when new sections
            // arrive in the observer below.
            lifecycleScope.launch(Dispatchers.IO) { viewModel.refreshContacts() }
        }
        viewModel.observeContactSections(requireContext()).observe(viewLifecycleOwner) { sections ->
            binding.contactFragmentSwipeRefreshLayout.isRefreshing = false
            contactAdapter.clear()
            for ((label, contacts) in sections) {
                // A label without contacts gets no section, so no empty header is shown.
                if (contacts.isEmpty()) continue
                val section = ExpandableGroup(ContactGroupHeaderItem(label))
                // Each card gets the view lifecycle owner, so whatever it observes ends with this
                // fragment's view.
                contacts.forEach { section.add(ContactCardItem(viewLifecycleOwner, requireContext(), it, listener)) }
                contactAdapter.add(section)
            }
        }
    }
}
