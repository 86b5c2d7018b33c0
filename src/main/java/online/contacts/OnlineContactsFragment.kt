/*
 * Shows contacts from a view model as cards in a RecyclerView, either as one flat list (SINGLE
 * mode, alphabetical order) or as one expandable group per label (MULTIPLE mode, group or role
 * order). Each emitted label-to-contacts map is applied in one of two ways: a full build when the
 * adapter is empty, or a diff against the previously applied map in contactMap, which adds,
 * removes or refreshes only the affected cards. itemsByKey, groupAdapters, flatAdapter and
 * contactMap must stay in step, so the radio listener clears all of them together. Refreshes come
 * from swipe-to-refresh, a 300-second timer and a "RELOG_SUCCESS" broadcast; onResume starts the
 * timer and receiver and onPause stops them.
 */
package online.contacts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.contacts3.ContactListViewModel
import app.contacts4.ContactCardItem
import app.contacts4.ContactGroupHeaderItem
import app.contacts4.LabelGroupMap
import app.search.FileLogger
import app.ui.binding.ContactOnlineFragmentBinding
import ch.nornetor.moticacare.features.phone.TelephonyFragment
import ch.nornetor.motica.care.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.xwray.groupie.Section
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.ExpandableGroup

/**
 * The listener is passed unchanged to every ContactCardItem the fragment creates.
 */
class OnlineContactsFragment(
    private val listener: TelephonyFragment.ContactPageListener? = null
) : Fragment() {

    /**
     * Resolved lazily through Koin on first access.
     */
    private val viewModel by viewModel<ContactListViewModel>()

    /**
     * Assigned in onCreateView; any access before that throws because the property is lateinit.
     */
    private lateinit var contactBinding: ContactOnlineFragmentBinding

    /**
     * This is the root adapter, holding either flatAdapter alone or one ExpandableGroup per label.
     */
    private val contactAdapter = GroupieAdapter()
    /**
     * This is the last map applied to the adapter, and the update branch diffs each new emission
     * against it.
     */
    private var contactMap = LabelGroupMap()

    /**
     * This decides which layout the observer builds; the radio listener switches it.
     */
    private var selectionMode = SelectionMode.SINGLE

    /**
     * Holds the periodic refresh collection so onPause can cancel it.
     */
    private var timerJob: Job? = null

    // observeGroupedContacts returns a new LiveData on each call, so the observed one is kept.
    private var groupedContactsData: LiveData<LabelGroupMap>? = null

    /**
     * This single section holds every card in SINGLE mode; in MULTIPLE mode it stays empty and is
     * never added.
     */
    private val flatAdapter = Section()

    /**
     * A broadcast makes the fragment resubscribe, so the view model builds a fresh LiveData and
     * its next emission goes through contactsObserver.
     */
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(p0: Context?, p1: Intent?) {
            rebindContacts()
        }
    }

    /**
     * SINGLE gives a flat list, and MULTIPLE gives expandable groups with headers.
     */
    enum class SelectionMode { SINGLE, MULTIPLE}

    /**
     * Only filled in MULTIPLE mode; keys keep insertion order, matching the order groups were
     * added to the adapter.
     */
    private val groupAdapters = LinkedHashMap<String, ExpandableGroup>()
    /**
     * Because the key is label plus contact id, a contact listed under two labels gets two
     * separate cards.
     */
    private val itemsByKey = LinkedHashMap<Pair<String, Int>, ContactCardItem>()

    private val contactsObserver: Observer<LabelGroupMap>
        get() = Observer { groupedContacts ->
            try {
                // Emissions arriving while the view is started but not resumed are dropped;
                // onResume calls rebindContacts, which delivers fresh data then.
                if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {

                    // a refresh result arrived, so the loading spinner is hidden here.
                    contactBinding.swipeRefreshLayout.isRefreshing = false

                    val context = context
                    // An empty map changes nothing, so the current list stays on screen.
                    if (context == null || groupedContacts.size == 0) return@Observer

                    // initialise list
                    if (contactAdapter.itemCount == 0) {
                        contactMap = groupedContacts

                        for ((label, contacts) in groupedContacts) {
                            contacts.forEach { topic ->
                                val item = ContactCardItem(
                                    viewLifecycleOwner,
                                    context,
                                    topic,
                                    listener,
                                    false
                                )
                                itemsByKey[label to topic.id] = item
                            }


                            // This runs once per label, so in SINGLE mode the flat adapter is
                            // reset with every card gathered so far; after the last label it holds
                            // all of them. The getAdapterPosition check keeps it from being added twice.
                            when(selectionMode) {
                                SelectionMode.SINGLE -> {
                                    flatAdapter.update(itemsByKey.values)
                                    if (contactAdapter.getAdapterPosition(flatAdapter) == -1) {
                                        contactAdapter.add(flatAdapter)
                                    }
                                }
                                SelectionMode.MULTIPLE -> {
                                    // Each label gets its own expandable group with a header,
                                    // filled only with the cards whose key carries that label.
                                    val section = ExpandableGroup(ContactGroupHeaderItem(label))
                                    itemsByKey.keys.filter { it.first == label }.forEach { key ->
                                        itemsByKey[key]?.let { section.add(it) }
                                    }
                                    groupAdapters[label] = section
                                    if (contactAdapter.getAdapterPosition(section) == -1) {
                                        contactAdapter.add(section)
                                    }
                                }
                            }

                        }
                    }
                    // update list
                    else {
                        // first [Group] compare
                        for (label in contactMap.keys) {
                            if (!groupedContacts.keys.contains(label)) {
                                // In SINGLE mode groupAdapters is empty, so this removal does
                                // nothing and the cards leave through flatAdapter instead.
                                groupAdapters.remove(label)?.let { contactAdapter.remove(it) }
                                // filter builds a separate list first, so removing entries from
                                // itemsByKey inside this loop does not disturb the iteration.
                                itemsByKey.keys.filter { it.first == label }.forEach { key ->
                                    itemsByKey[key]?.let {
                                        if (selectionMode == SelectionMode.SINGLE) flatAdapter.remove(it)
                                        itemsByKey.remove(key)
                                    }
                                }
                            }
                        }

                        // second [Topic] compare
                        for (group in groupedContacts) {
                            val label = group.key
                            val contacts = group.value

                            // The topics returned here are the ones whose cards get removed; the
                            // same list is excluded again from remainingTopics.
                            val deletedTopics = contactMap.removeAbsentContacts(label, contacts)

                            for (topic in deletedTopics) {
                                val key = label to topic.id
                                val item = itemsByKey[key]

                                // Ensure it existed before trying to remove
                                if (item != null) {
                                    when (selectionMode) {
                                        SelectionMode.SINGLE -> {
                                            flatAdapter.remove(item)
                                        }
                                        SelectionMode.MULTIPLE -> {
                                            groupAdapters[label]?.let {
                                                it.remove(item)
                                            }
                                        }
                                    }
                                    itemsByKey.remove(key)
                                }
                            }


                            // The returned topics get new cards, and they are excluded from the
                            // property check further down.
                            val newTopics = contactMap.filterNewContacts(label, contacts)

                            for (newTopic in newTopics) {

                                val item = ContactCardItem(
                                    viewLifecycleOwner,
                                    context,
                                    newTopic,
                                    listener,
                                    false
                                )

                                // The position is taken within this label's list, shifted past the
                                // earlier labels in the flat list; a topic not found there is appended.
                                val newIndex = contacts.indexOf(newTopic)

                                when(selectionMode) {
                                    SelectionMode.SINGLE -> {
                                        with(flatAdapter) {
                                            // Example: labels A with 3 contacts and B with 2, and
                                            // a new topic at index 1 of B gives flat position 3 +
                                            // 1 = 4. The sizes come from the new map.
                                            if (newIndex != -1) add(groupedContacts.keys.takeWhile { it != label }
                                                .map { groupedContacts[it]?.size ?: 0 }.sum() + newIndex, item)
                                            else add(item)
                                        }
                                    }
                                    SelectionMode.MULTIPLE -> {
                                        // A label seen for the first time gets a new group,
                                        // appended at the end of the adapter.
                                        with(groupAdapters.getOrPut(label) {
                                            ExpandableGroup(ContactGroupHeaderItem(label)).also { contactAdapter.add(it) }
                                        }) {
                                            if (newIndex != -1) this?.add(newIndex, item)
                                            else this?.add(item)
                                        }
                                    }
                                }

                                itemsByKey[label to newTopic.id] = item
                            }

                            // Check for topics that still exist and might have updated properties
                            val remainingTopics =
                                contacts.filter { it !in deletedTopics && it !in newTopics }

                            for (remainingTopic in remainingTopics) {
                                val existingTopic =
                                    contactMap[label]?.find { it.id == remainingTopic.id }
                                // Equality here is the contact type's own equals, so an unchanged
                                // contact keeps its card without a redraw.
                                if (existingTopic == remainingTopic) continue

                                // The card object is kept, and only its contact is swapped and
                                // redrawn, which avoids a remove and insert animation.
                                itemsByKey[label to remainingTopic.id]?.contact = remainingTopic
                                itemsByKey[label to remainingTopic.id]?.notifyChanged()
                            }
                        }
                        // Replacing the map only after all three passes keeps contactMap as the
                        // baseline for the next emission.
                        contactMap = groupedContacts
                    }
                }
            } catch (e: Exception) {
                FileLogger.instance.logExceptions(
                    "[OnlineContactsFragment] There was an error during online contact refresh : ${e.message}"
                )
            }
        }


    /**
     * Only the group and role buttons map to a named order; the alphabetical button, like any
     * other view, gives NONE.
     */
    private fun sectionForView(view: View): ContactListViewModel.ContactOrder {
        return when (view) {
            contactBinding.radioGroup -> ContactListViewModel.ContactOrder.GROUP
            contactBinding.radioRole -> ContactListViewModel.ContactOrder.ROLE

            else -> ContactListViewModel.ContactOrder.NONE
        }
    }

    private fun rebindContacts() {
        // Old observers are detached first, because each call returns a new LiveData and only one
        // source should feed the adapter.
        groupedContactsData?.removeObservers(viewLifecycleOwner)
        groupedContactsData = viewModel.observeGroupedContacts(requireContext())
        groupedContactsData?.observe(viewLifecycleOwner, contactsObserver)
    }

    private fun launchRefresh() {
        try {
            // The refresh runs on the IO dispatcher. On success the spinner is hidden when the
            // observer receives the result, and on failure it is hidden here on the UI thread.
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    viewModel.refreshContacts()
                } catch (exception: Exception) {
                    activity?.runOnUiThread {
                        contactBinding.swipeRefreshLayout?.isRefreshing = false
                    }
                }
            }
        } catch (exception: Exception) {
            // Do not hang refresh in case of trouble
            contactBinding.swipeRefreshLayout?.isRefreshing = false
        }
    }

    /**
     * Runs after onViewCreated, so the layout manager is already set when the adapter is attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        contactBinding.contactExpandableListView.adapter = contactAdapter
        rebindContacts()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, as the fragment manager adds the returned
        // root itself.
        contactBinding = ContactOnlineFragmentBinding.inflate(inflater, container, false)
        return contactBinding.root
    }

    /**
     * This mirrors onResume, so each registerReceiver has exactly one matching unregisterReceiver;
     * unregistering a receiver that was never registered throws.
     */
    override fun onPause() {
        super.onPause()
        groupedContactsData?.removeObservers(viewLifecycleOwner)
        timerJob?.cancel()
        requireContext().unregisterReceiver(refreshReceiver)
    }

    override fun onResume() {
        super.onResume()

        rebindContacts()

        // Each timer emission calls refreshContacts on the IO dispatcher through flowOn, and a
        // failure only hides the spinner. The job lives in lifecycleScope until onPause cancels
        // it.
        timerJob = viewModel.timerFlow(
            300.seconds,
            300.seconds
        )
            .onEach {
                try {
                    viewModel.refreshContacts()
                } catch (exception: Exception) {
                    activity?.runOnUiThread {
                        contactBinding.swipeRefreshLayout?.isRefreshing = false
                    }
                }
            }
            .flowOn(Dispatchers.IO)
            .launchIn(lifecycleScope)

        // From Android 13, receivers registered at runtime need an export flag, and
        // RECEIVER_EXPORTED also accepts broadcasts sent from outside the app.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(refreshReceiver, IntentFilter("RELOG_SUCCESS"), Context.RECEIVER_EXPORTED)
        }
        else {
            requireContext().registerReceiver(refreshReceiver, IntentFilter("RELOG_SUCCESS"))
        }

    }

    /**
     * Sets the layout and click handling; the adapter itself is attached later, in
     * onActivityCreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contactBinding.contactExpandableListView.layoutManager = LinearLayoutManager(context)
        contactBinding.swipeRefreshLayout.setOnRefreshListener { launchRefresh() }

        // Clearing every structure and then resubscribing makes the next emission take the
        // full-build branch with the new order and mode.
        val radioListener: (View) -> Unit = { v ->
            contactBinding.contactExpandableListView.scrollToPosition(0)

            contactBinding.radioAlphabetical.isSelected = v == contactBinding.radioAlphabetical
            contactBinding.radioGroup.isSelected = v == contactBinding.radioGroup
            contactBinding.radioRole.isSelected = v == contactBinding.radioRole

            contactAdapter.clear()
            itemsByKey.clear()
            groupAdapters.clear()
            flatAdapter.clear()
            viewModel.setOrder(sectionForView(v))

            selectionMode = if(v == contactBinding.radioAlphabetical) {
                SelectionMode.SINGLE
            } else SelectionMode.MULTIPLE

            rebindContacts()
        }

        // The three buttons share one layout, so each label is set through its own radio_text
        // view.
        contactBinding.radioAlphabetical.findViewById<TextView>(R.id.radio_text)
            .setText(getString(R.string.TRANSLATION_NEWAPP_CONTACT_ORDERING_ALPHABETICAL))

        contactBinding.radioGroup.findViewById<TextView>(R.id.radio_text)
            .setText(getString(R.string.TRANSLATION_NEWAPP_CONTACT_ORDERING_GROUP))

        contactBinding.radioRole.findViewById<TextView>(R.id.radio_text)
            .setText(getString(R.string.TRANSLATION_NEWAPP_CONTACT_ORDERING_ROLE))

        contactBinding.radioAlphabetical.setOnClickListener(radioListener)
        contactBinding.radioGroup.setOnClickListener(radioListener)
        contactBinding.radioRole.setOnClickListener(radioListener)

        // This matches the initial SINGLE mode, which is the alphabetical layout.
        contactBinding.radioAlphabetical.isSelected = true
    }
}
