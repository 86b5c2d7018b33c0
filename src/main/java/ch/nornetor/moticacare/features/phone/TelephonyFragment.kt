/*
 * Shows a three-page tabbed pager (call log, online contacts, contacts) that opens on the middle
 * page, plus a button that opens a new-call screen only while a boolean right state from
 * RightStateUseCase is true. onCreateView inflates the binding, and onViewCreated then builds the
 * adapter, configures the pager and calls setupTabs. setupTabs needs pagerAdapter to be set
 * already, because it links the TabLayout to the pager and gives each tab a custom title view. Tab
 * title colours switch between an accent colour and a faded colour as the selection changes.
 */
package ch.nornetor.moticacare.features.phone

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import app.ui.binding.ContactPagerBinding
import app.ui.binding.MenuTitleBinding
import app.ui.util.resolveThemeAttribute
import app.usecase3.RightStateUseCase
import calllog.CallLogFragment
import app.contacts3.ContactsFragment
import ch.nornetor.moticacare.dialer.ui.ongoingCall.activities.NewOngoingCallActivity
import ch.nornetor.motica.care.R
import com.google.android.material.tabs.TabLayout
import online.contacts.OnlineContactsFragment
import newcall.NewCallFragment
import app.residents.ResidentViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The optional listener is passed unchanged to each of the three page fragments. It defaults to
 * null.
 */
class TelephonyFragment(private val listener: ContactPageListener? = null) : Fragment() {
    private val repository: RightStateUseCase by inject()

    interface ContactPageListener {
        fun onJournalSelected()
        fun onConnectedSelected()
        fun onContactsSelected()
    }

    private val viewModel: ResidentViewModel by viewModel()
    private lateinit var contactPagerBinding: ContactPagerBinding
    /**
     * Stays null until onViewCreated. The tab setup calls it through ?., so a null adapter leaves
     * tabs without custom views.
     */
    private var pagerAdapter: TabPagerAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        contactPagerBinding = ContactPagerBinding.inflate(inflater, container, false)
        return contactPagerBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pagerAdapter = TabPagerAdapter(this.childFragmentManager, listener)

        // With three pages, a limit of 2 keeps every page fragment attached, even from page 0,
        // where page 2 is two pages away.
        contactPagerBinding.pager.offscreenPageLimit = 2
        contactPagerBinding.pager.adapter = pagerAdapter
        // The selection listener is only added later in setupTabs, so this initial selection of
        // page 1 triggers no colour change. That is why tab 1 is coloured by hand right after
        // setupTabs.
        contactPagerBinding.pager.currentItem = 1
        setupTabs()
        applySelectedTabColor(contactPagerBinding.tabLayout.getTabAt(1))
        contactPagerBinding.tabLayout.getTabAt(2)?.view?.visibility = View.VISIBLE

        // right id controlling the external call button
        repository.getRightState(1254).observe(viewLifecycleOwner) {
            // Observing with viewLifecycleOwner ties the observer to this view. GONE removes the
            // button from the layout instead of only hiding it.
            contactPagerBinding.callExternalButton.visibility = if (it) View.VISIBLE else View.GONE
        }

        contactPagerBinding.callExternalButton.setOnClickListener { openNewCallFragment(it) }
    }

    /**
     * Only the current page reaches RESUMED, and the other pages stay at STARTED.
     */
    private inner class TabPagerAdapter(fm: FragmentManager, listener: ContactPageListener?) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        private inner class TabItem(val title: String, val fragment: Fragment)

        /**
         * The page fragments are created once, when the adapter is built in onViewCreated.
         * getString works here because the fragment is attached by then. Keys 0 to 2 are the pager
         * positions.
         */
        private var items: HashMap<Int, TabItem> = hashMapOf(
                0 to TabItem(getString(R.string.TRANSLATION_NEWAPP_CONTACT_TITLE_JOURNAL), CallLogFragment(listener)),
                1 to TabItem(getString(R.string.TRANSLATION_NEWAPP_CONTACT_TITLE_CONNECTED), OnlineContactsFragment(listener)),
                2 to TabItem(getString(R.string.TRANSLATION_NEWAPP_CONTACT_TITLE_CONTACTS), ContactsFragment(listener)),
        )

        override fun getCount(): Int = items.size

        /**
         * An unknown position returns a blank Fragment instead of throwing.
         */
        override fun getItem(position: Int): Fragment =
                if (items.containsKey(position)) items[position]!!.fragment
                else Fragment()

        @SuppressLint("InflateParams")
        fun createTabView(position: Int): View {
            // The view is inflated with no parent, so the tab supplies its layout params. The lint
            // warning is suppressed for this reason.
            val view = LayoutInflater.from(this@TelephonyFragment.context).inflate(R.layout.contact_menu_item, null)
            val binding = MenuTitleBinding.bind(view)
            if (items.containsKey(position)) {
                binding.menuTitle.text = items[position]?.title
            }
            return view
        }

    }

    private fun setupTabs() {
        contactPagerBinding.tabLayout.addTab(contactPagerBinding.tabLayout.newTab())
        contactPagerBinding.tabLayout.addTab(contactPagerBinding.tabLayout.newTab())
        contactPagerBinding.tabLayout.addTab(contactPagerBinding.tabLayout.newTab())

        // setupWithViewPager repopulates the tabs from the adapter's pages. For that reason the
        // custom views are attached only afterwards, in the loop below.
        contactPagerBinding.tabLayout.setupWithViewPager(contactPagerBinding.pager)
        contactPagerBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                applySelectedTabColor(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // The context check skips recolouring after the fragment has been detached.
                if (context != null && tab != null) {
                    tab.customView?.let {
                        MenuTitleBinding.bind(it).menuTitle.setTextColor(resolveThemeAttribute(requireContext(), R.attr.textColorFaded))
                    }
                }
            }
        })

        // Setting a custom view replaces the tab's default title rendering with the menu_title
        // layout.
        for (i in 0 until contactPagerBinding.tabLayout.tabCount) {
            contactPagerBinding.tabLayout.getTabAt(i)?.customView = pagerAdapter?.createTabView(i)
        }
    }

    private fun applySelectedTabColor(tab: TabLayout.Tab?) {
        if (tab != null && tab.customView != null) {
            // requireContext throws if the fragment is detached. Tabs without a custom view are
            // left unchanged.
            MenuTitleBinding.bind(tab.customView!!).menuTitle.setTextColor(resolveThemeAttribute(requireContext(), R.attr.pager_tab_accent_color))
        }
    }

    private fun openNewCallFragment(view: View) {
        // The container id depends on which activity hosts this fragment. Using add instead of
        // replace keeps this fragment underneath the new one. addToBackStack lets the back action
        // remove NewCallFragment.
        val mainFrameId = if (activity is NewOngoingCallActivity) R.id.new_call_main_frame else R.id.rootLayout

        parentFragmentManager
                .beginTransaction()
                .add(mainFrameId, NewCallFragment())
                .addToBackStack(null)
                .commit()
    }

}
