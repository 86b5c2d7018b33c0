/*
 * Shows a searchable contact list: text typed into the search field becomes the view model's
 * query, and each result list the view model emits rebuilds the adapter, sorted by type rank and
 * grouped under one header per type. A second observer hides the loading spinner once searching is
 * possible and sends the current field text again at that point. The fragment is also the cards'
 * page listener, dimming the screen through an overlay view or popping itself off the back stack.
 * Cards are kept in a list so each can be released when the view is destroyed.
 */
package search

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import ch.nornetor.moticacare.features.phone.TelephonyFragment
import app.contacts4.ContactCardItem
import app.ui.binding.FragmentSearchBinding
import app.model.ContactBase
import org.koin.android.ext.android.inject
import app.ui.util.hideKeyboard
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section

/**
 * The binding is set in onCreateView, so it can only be used between then and onDestroyView.
 */
class SearchFragment : Fragment(), TelephonyFragment.ContactPageListener {

    /**
     * Resolved lazily through Koin on first access.
     */
    private val viewModel by inject<SearchViewModel>()
    /**
     * One Section holds every header and card, and it is cleared and refilled on each emission, so
     * rows never pile up across searches.
     */
    private val selection = Section()
    /**
     * Cards built for the current results, kept so onDestroyView can release each one.
     */
    private val items = mutableListOf<ContactCardItem>()
    private lateinit var fragmentSearchBinding: FragmentSearchBinding
    /**
     * A new GroupieAdapter is made on every result emission; because it is lateinit, reading it
     * before the first emission throws.
     */
    lateinit var adapter: GroupieAdapter


    /**
     * Maps a contact type to its rank, and lower ranks sort first: 2822 (0), then 2823 (1), 2824
     * (2) and 2821 (3).
     */
    private val sortOrder = hashMapOf(
        2821 to 3,
        2822 to 0,
        2823 to 1,
        2824 to 2
    )

    /**
     * Checked against the view model's maxResults to decide isGpsStation.
     */
    private val pinnedIds = listOf(365, 351, 2903)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        fragmentSearchBinding = FragmentSearchBinding.inflate(inflater, container, false)
        return fragmentSearchBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        items.forEach {
            it.release()
        }
        // Fades out the darken overlay by the same path used when the contacts page is chosen.
        onContactsSelected()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The app bar gets extra top padding only when the caller set the taller-top-space
        // argument.
        if (hasTallerTopSpace(this)) {
            applyTopPadding()
        }
        fragmentSearchBinding.backButton.setOnClickListener(this::onClearClicked)

        // Both observers are registered only while a context exists, and they use
        // viewLifecycleOwner, so they stop when the view is destroyed.
        context?.let { context ->
            viewModel.canSearch.observe(
                viewLifecycleOwner,
                Observer { canSearch ->
                    fragmentSearchBinding.loadingSpinner.isVisible = !canSearch
                    if (canSearch) {
                        // Sends the text in the field at that moment, so a query typed while the
                        // spinner showed is applied.
                        viewModel.setSearchQuery(fragmentSearchBinding.searchEditText.text.toString())
                    }
                }
            )

            viewModel.searchContactables().observe(
                viewLifecycleOwner,
                Observer { people ->
                    adapter = GroupieAdapter()
                    // The adapter, items and section are all emptied, so each emission fully
                    // replaces the previous results.
                    adapter.clear()
                    items.clear()
                    selection.clear()

                    fragmentSearchBinding.results.adapter = adapter
                    fragmentSearchBinding.results.layoutManager = LinearLayoutManager(context)
                    // Hides the keyboard on touch down and forwards the touch to the list
                    fragmentSearchBinding.results.setOnTouchListener { view: View?, motionEvent: MotionEvent? ->
                        val isConsumed = when (motionEvent?.action) {
                            MotionEvent.ACTION_UP -> {
                                view?.performClick()
                                true
                            }
                            MotionEvent.ACTION_DOWN -> {
                                hideKeyboard()
                                true
                            }
                            else -> {
                                true
                            }
                        }
                        // The event still reaches the list's own onTouchEvent; isConsumed is
                        // returned only when view is null.
                        return@setOnTouchListener view?.onTouchEvent(motionEvent) ?: isConsumed
                    }

                    // Sorting before groupBy fixes the header order, because groupBy keeps keys in
                    // first-seen order: with types 2821 and 2823, the 2823 header comes first.
                    people.sortedWith { o1, o2 ->
                        compareBySortOrder(o1, o2)
                    }.groupBy {
                        it.type
                    }.forEach {
                        // Each group starts with a header whose text the view model derives from
                        // the type key.
                        selection.add(
                            SearchResultHeaderItem(viewModel.getEnumName(it.key))
                        )
                        it.value.forEach { contactable ->
                            val isAllowed = viewModel.isContactableAllowed(contactable)
                            // This does not depend on the contactable, so every card in one
                            // emission gets the same value.
                            val isGpsStation = pinnedIds.contains(viewModel.maxResults)

                            // When isGpsStation is true the location is shown whatever isAllowed
                            // says; otherwise isAllowed decides.
                            val fullAccessCgm = if (isGpsStation) true else isAllowed
                            var isPanic = false
                            // Flags the contact when an active alarm carries its name
                            viewModel.activeAlarms.observe(
                                viewLifecycleOwner,
                                Observer { alarms ->
                                    alarms.forEach { alarm ->
                                        if (alarm.name == contactable.name) isPanic = true
                                    }
                                }
                            )

                            val item = ContactCardItem(
                                viewLifecycleOwner,
                                context,
                                contactable,
                                this,
                                inSearchMode = true,
                                shouldDisplayLocation = fullAccessCgm,
                                alarmIsActiveForUser = isPanic
                            ).apply {
                                // locationVisible follows isGpsStation alone, apart from
                                // shouldDisplayLocation.
                                locationVisible = isGpsStation
                            }

                            // The card goes into items for later release and into selection for
                            // display.
                            items.add(item)
                            selection.add(item)
                        }
                    }

                    // The section is added to the adapter once, after it is fully filled.
                    adapter.add(selection)
                }
            )
        }

        // Every edit sends the whole field text as the new query.
        fragmentSearchBinding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.setSearchQuery(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        // Focusing the field and asking for the soft keyboard with SHOW_IMPLICIT lets typing start
        // at once; the nullable cast skips this when the service is absent.
        fragmentSearchBinding.searchEditText.requestFocus()
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.showSoftInput(
            fragmentSearchBinding.searchEditText,
            InputMethodManager.SHOW_IMPLICIT
        )
    }

    private fun onClearClicked(view: View?) {
        parentFragmentManager.popBackStack()
    }

    private fun applyTopPadding() {
        val marginDp = 57
        val scale = resources.displayMetrics.density
        // Converts dp to pixels with rounding: at density 2.0, 57 * 2 + 0.5 = 114.5, which
        // truncates to 114.
        val marginPx = (marginDp * scale + 0.5f).toInt()
        fragmentSearchBinding.appBar.updatePadding(top = marginPx)
    }

    private fun hideProgress() {
        // darkenView is nullable in the binding, so these calls do nothing in layouts without it.
        fragmentSearchBinding.darkenView?.visibility = View.GONE
    }

    private fun showProgress() {
        fragmentSearchBinding.darkenView?.visibility = View.VISIBLE
    }

    /**
     * A type missing from sortOrder counts as -1 on either side, so it sorts first. For example,
     * 2821 (3) against 2823 (1) gives 2, so 2823 comes first.
     */
    private fun compareBySortOrder(o1: ContactBase, o2: ContactBase): Int {
        val order1 = sortOrder[o1.type] ?: -1
        val order2 = sortOrder[o2.type] ?: -1
        return order1 - order2
    }

    /**
     * Choosing the journal closes the search screen.
     */
    override fun onJournalSelected() {
        parentFragmentManager.popBackStack()
    }

    override fun onConnectedSelected() {
        // Makes the overlay visible as the fade to 70% opacity starts, then hides the keyboard.
        fragmentSearchBinding.darkenView?.animate()?.apply {
            alpha(0.7f)
            withStartAction { showProgress() }
        }
        hideKeyboard()
    }

    override fun onContactsSelected() {
        // Fades the overlay out and sets it to GONE only when the fade ends, so it stays visible
        // while it fades.
        fragmentSearchBinding.darkenView?.animate()?.apply {
            alpha(0f)
            withEndAction { hideProgress() }
        }
    }

    private fun hasTallerTopSpace(fragment: Fragment): Boolean {
        val arguments = fragment.arguments
        // A missing bundle or a missing key both count as false.
        return arguments != null && arguments.getBoolean("SEARCH_FRAGMENT_TALLER_SPACE_TOP")
    }

    companion object
}
