/*
 * Admin home menu: shows counts for residents, staff, contacts, visitors, actuators and tags, and
 * turns each menu row into navigation to a full-screen creation, selection or tag screen. Every
 * navigation replaces the R.id.full_screen container and adds to the back stack. Each destination
 * gets Bundle flags such as CREATION_TAG, UPDATE plus an action key, or a tag mode. Creation
 * entries first clear the matching activity-scoped view model so the form opens empty. Listeners
 * are set by bindNavigationButtons and bindMenuClicks; updateMenuVisibility may then swap them for
 * toast-only ones when the admin is blocked or user creation is refused.
 */
package app.admin.homepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.actuator.edit.ActuatorInfoFragment
import app.admin3.AdminActuatorViewModel
import app.tagedit.EditTagFragment
import app.adminstaff2.AdminStaffFragment
import app.contact.select.ContactSelectionFragment
import app.core.Resource
import app.core.Status
import app.counts.PersonCounts
import app.login.ui.ActuatorSelectionFragment
import app.resident.ResidentEditViewModel
import app.resident.selection.ResidentSelectionFragment
import app.resident2.ResidentInfoFragment
import app.referents.SiteContactsFragment
import app.staff2.StaffInfoFragment
import app.tags.ArchiveTagFragment
import app.tags2.AddTagFragment
import app.tags3.TagListFragment
import app.ui.binding.AdminHomepageBinding
import app.ui.binding.NavExtraInfoBinding
import app.visitor2.AdminVisitorViewModel
import app.visitor4.VisitorInfoFragment
import admin.contact.AdminContactViewModel
import admin.contact.ContactInfoFragment
import admin.gdpr.PersonSelectionFragment
import admin.staff.EditProfilePasswordFragment
import admin.staff.EditProfilePictureFragment
import admin.visitor.selection2.UserSelectionFragment
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import staff.AdminStaffViewModel

class AdminHomepageFragment : Fragment(), KoinComponent {

    companion object

    /**
     * Scoped to this fragment, unlike the other view models. It supplies the counts, the blocked
     * flag, the creation permission and the preference check, and is bound into the layout.
     */
    private val homepageViewModel by viewModel<AdminRightsViewModel>()

    /**
     * This and the following view models are activity-scoped, so the screens opened from here
     * share the same instances. That is why the creation paths clear the selected entity before
     * navigating.
     */
    private val tagViewModel by activityViewModel<ResidentEditViewModel>()

    private val groupViewModel by activityViewModel<staff.AdminStaffViewModel>()

    private val settingViewModel by activityViewModel<AdminVisitorViewModel>()

    private val profileViewModel by activityViewModel<AdminContactViewModel>()

    private val personViewModel by activityViewModel<AdminActuatorViewModel>()

    /**
     * Assigned in onCreateView and read by every listener and by countObserver, so none of them
     * may run before the view exists.
     */
    private lateinit var binding: AdminHomepageBinding

    /**
     * Holds the last tags count from a SUCCESS count result. It stays 0 until the first such
     * result and is handed to the tag list screen on click.
     */
    private var tagCount = 0

    /**
     * Kept in a field so onStop removes the same listener instance that onStart added; a new
     * lambda each time could not be removed.
     */
    private val backStackListener =
        FragmentManager.OnBackStackChangedListener { onBackStackChanged() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AdminHomepageBinding.inflate(inflater, container, false)
        binding.fragment = activity
        binding.viewModel = homepageViewModel
        // Lets data binding expressions in the layout that read observable values from the view
        // model update themselves.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The listener is active only between onStart and onStop. The updateMenuVisibility call
        // right after re-applies the menu state whenever the fragment becomes visible again.
        activity?.supportFragmentManager?.addOnBackStackChangedListener(backStackListener)
        updateMenuVisibility()
    }

    override fun onStop() {
        super.onStop()
        activity?.supportFragmentManager?.removeOnBackStackChangedListener(backStackListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: default listeners are bound first so updateMenuVisibility can then
        // replace them with blocked or limited ones. Reversing the calls would let the default
        // listeners win.
        bindNavigationButtons()
        bindMenuClicks()
        updateMenuVisibility()

        // Uses the view lifecycle, so the observer is dropped with the view and re-added when the
        // view is recreated.
        homepageViewModel.adminCounts.observe(viewLifecycleOwner, countObserver)
    }

    private fun onBackStackChanged() {
        // The refresh runs only when the activity's back stack holds exactly two entries. A depth
        // of 1 or 3 is ignored, and so is a missing activity, since null fails the comparison.
        val backStackEntryCount = activity?.supportFragmentManager?.backStackEntryCount
        if (backStackEntryCount == 2) {
            updateMenuVisibility()

            // countObserver returns a new Observer on each read, so removeObservers is what drops
            // the earlier one. Observing again makes LiveData deliver its current value to the new
            // observer, which refreshes the labels.
            homepageViewModel.adminCounts.removeObservers(viewLifecycleOwner)
            homepageViewModel.adminCounts.observe(viewLifecycleOwner, countObserver)
        }
    }

    /**
     * Sets the create listeners. This runs from onViewCreated and again when canCreateUsers
     * reports true, undoing toast listeners set after an earlier refusal. Contact creation (item8)
     * is not among the gated rows.
     */
    private fun bindNavigationButtons() {
        // Create contact
        binding.item8.root.setOnClickListener {
            profileViewModel.contact = null
            openProfileEditor()
        }

        // Create actuator
        binding.item2.root.setOnClickListener {
            openPersonCreateForm()
        }

        // Create visitor
        binding.item36.root.setOnClickListener {
            settingViewModel.adminVisitor = null
            openInfoCreateScreen()
        }

        // Create staff
        binding.item22.root.setOnClickListener {
            groupViewModel.adminStaff = null
            openSettingCreateScreen()
        }

        // Create resident
        binding.item14.root.setOnClickListener {
            tagViewModel.resident = null
            openPersonCreationScreen()
        }
    }

    /**
     * Sets the default listener for every action row. updateMenuVisibility calls it again in the
     * unblocked branch, which restores rows that a blocked pass had given the toast. Each key
     * string goes unchanged into the target screen's arguments.
     */
    private fun bindMenuClicks() {
        binding.item43.root.setOnClickListener {
            openAdminMenu()
        }

        binding.item44.root.setOnClickListener {
            openHomeListScreen()
        }

        // Resident actions
        binding.item16.root.setOnClickListener {
            openEditionWithKey("INFO_EDITION_TAG")
        }
        binding.item18.root.setOnClickListener {
            openEditionWithKey("SETTING_EDITION_TAG")
        }
        binding.item15.root.setOnClickListener {
            openEditionWithKey("GROUP_EDITION")
        }
        binding.item19.root.setOnClickListener {
            openEditionWithKey("TAG_EDITION")
        }
        binding.item17.root.setOnClickListener {
            openEditionWithKey("ACCESS_EDITION")
        }
        binding.item20.root.setOnClickListener {
            openEditionWithKey("PROFIL_TAG")
        }
        binding.item13.root.setOnClickListener {
            openEditionWithKey("ARCHIVE")
        }

        // Staff actions
        binding.item23.root.setOnClickListener {
            openSettingEditionWithKey("INFO_EDITION_TAG")
        }
        binding.item26.root.setOnClickListener {
            openSettingEditionWithKey("SETTING_EDITION_TAG")
        }
        binding.item25.root.setOnClickListener {
            openSettingEditionWithKey("ROLE_EDITION")
        }
        binding.item27.root.setOnClickListener {
            openSettingEditionWithKey("TAG_EDITION")
        }
        binding.item24.root.setOnClickListener {
            openSettingEditionWithKey("ACCESS_EDITION")
        }
        binding.item29.root.setOnClickListener {
            openSettingEditionWithKey("PROFIL_TAG")
        }
        binding.item21.root.setOnClickListener {
            openSettingEditionWithKey("ARCHIVE")
        }
        binding.item28.root.setOnClickListener {
            openGroupListScreen()
        }

        // Visitor actions
        binding.item38.root.setOnClickListener {
            openInfoEditionWithKey("INFO_EDITION_TAG")
        }
        binding.item40.root.setOnClickListener {
            openInfoEditionWithKey("SETTING_EDITION_TAG")
        }
        binding.item41.root.setOnClickListener {
            openInfoEditionWithKey("TAG_EDITION")
        }
        binding.item39.root.setOnClickListener {
            openInfoEditionWithKey("ACCESS_EDITION")
        }
        binding.item42.root.setOnClickListener {
            openInfoEditionWithKey("PROFIL_TAG")
        }
        binding.item35.root.setOnClickListener {
            openInfoEditionWithKey("ARCHIVE")
        }
        binding.item37.root.setOnClickListener {
            openInfoEditionWithKey("EDITION_ESCORTED_RESIDENT")
        }

        // Contact actions
        binding.item9.root.setOnClickListener {
            openPersonUpdateFragment("INFO_EDITION_TAG")
        }
        binding.item10.root.setOnClickListener {
            openPersonUpdateFragment("PROFIL_TAG")
        }
        binding.item7.root.setOnClickListener {
            openPersonUpdateFragment("ARCHIVE")
        }
        binding.item11.root.setOnClickListener {
            openArchivedPersons(archived = false)
        }
        binding.item12.root.setOnClickListener {
            openArchivedPersons(archived = true)
        }

        // Actuator actions
        binding.item3.root.setOnClickListener {
            openUpdateFragment("INFO_EDITION_TAG")
        }
        binding.item5.root.setOnClickListener {
            openUpdateFragment("TAG_EDITION")
        }
        binding.item4.root.setOnClickListener {
            openUpdateFragment("GROUP_EDITION")
        }
        binding.item1.root.setOnClickListener {
            openUpdateFragment("ARCHIVE")
        }
        binding.item6.root.setOnClickListener {
            openUpdateFragment("PROFIL_TAG")
        }

        // Tag actions
        binding.item31.root.setOnClickListener {
            // Passes the cached field value at click time, so a click before the first count
            // result sends 0.
            openPersonListScreen(unassigned = false, tagCount)
        }
        binding.item34.root.setOnClickListener {
            openPersonListScreen(unassigned = true, tagCount)
        }
        binding.item30.root.setOnClickListener {
            openCreateTagDialog()
        }
        binding.item33.root.setOnClickListener {
            openTagEditionDialog()
        }
        binding.item32.root.setOnClickListener {
            openTagDeletionDialog()
        }
    }

    private fun updateMenuVisibility() {
        // isAdminBlocked is read once per call. Only the rows from getMenuItems are dimmed to 0.6
        // alpha and given the licencing-stopped toast. Rows outside that list, such as item43,
        // item8, item9 to item12, item31 and item34, keep their earlier listeners.
        if (homepageViewModel.isAdminBlocked) {
            getMenuItems().forEach { nav ->
                with(nav.root) {
                    // The row's binding is looked up from its root view. If none is attached, the
                    // safe call skips hiding the arrow.
                    val navBinding = DataBindingUtil.getBinding<NavExtraInfoBinding>(this)
                    alpha = 0.6f
                    setOnClickListener {
                        Toast.makeText(
                            this@AdminHomepageFragment.context,
                            getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_LICENCING_STOPPED),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    navBinding?.navRightImage?.visibility = View.GONE
                }
            }
        } else {
            // Rebinding first restores listeners that an earlier blocked pass replaced with
            // toasts.
            bindMenuClicks()
            getMenuItems().forEach { nav ->
                with(nav.root) {
                    val navBinding = DataBindingUtil.getBinding<NavExtraInfoBinding>(this)
                    alpha = 1F
                    navBinding?.navRightImage?.visibility = View.VISIBLE
                }
            }

            // Registers on every unblocked pass, which happens from onViewCreated, onStart and
            // back stack refreshes. Each registration restyles the staff, visitor, resident and
            // actuator create rows when a result with data arrives. A result with null data leaves
            // them as they are.
            homepageViewModel.canCreateUsers.observe(viewLifecycleOwner, Observer { result ->
                val creationItems = listOf(
                    binding.item22,
                    binding.item36,
                    binding.item14,
                    binding.item2,
                )
                result.data?.let { canCreateUsers ->
                    if (!canCreateUsers) {
                        creationItems.forEach { nav ->
                            with(nav.root) {
                                alpha = 0.6f
                                setOnClickListener {
                                    Toast.makeText(
                                        this@AdminHomepageFragment.context,
                                        getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_LICENCING_MAX_USERS_REACHED),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                            nav.navRightImage.visibility = View.GONE
                        }
                    } else {
                        creationItems.forEach { nav ->
                            with(nav.root) {
                                alpha = 1F
                            }
                            nav.navRightImage.visibility = View.VISIBLE
                        }
                        // Real create listeners come back only when creation is allowed, so a
                        // toast from an earlier false result does not stay.
                        bindNavigationButtons()
                    }
                }
            })
        }
    }

    private fun openPersonCreationScreen() {
        // viewModel für einen neuen Insassen zurücksetzen
        tagViewModel.resident = null
        // Clears the shared resident state before the form opens with CREATION_TAG true, so it
        // does not start with data from an earlier edit.
        tagViewModel.resetState()

        val bundle = Bundle()
        bundle.putBoolean("CREATION_TAG", true)
        activity
            ?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(
                R.id.full_screen,
                ResidentInfoFragment().apply { arguments = bundle }
            )
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * Pattern shared by the resident actions: the selection screen gets UPDATE true plus the
     * action key as a true flag. For key ARCHIVE the bundle is UPDATE=true, ARCHIVE=true. Back
     * returns here because the transaction is added to the back stack.
     */
    private fun openEditionWithKey(key: String) {
        activity
            ?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(
                R.id.full_screen,
                ResidentSelectionFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("UPDATE", true)
                        putBoolean(key, true)
                    }
                }
            )
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * Staff version of the creation flow: adminStaff is set to null and clearAdminStaff runs
     * before StaffInfoFragment opens in creation mode.
     */
    private fun openSettingCreateScreen() {
        groupViewModel.adminStaff = null
        groupViewModel.clearAdminStaff()

        val bundle = Bundle()
        bundle.putBoolean("CREATION_TAG", true)
        activity
            ?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(
                R.id.full_screen,
                StaffInfoFragment().apply { arguments = bundle }
            )
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * Staff counterpart of openEditionWithKey, targeting AdminStaffFragment. ROLE_EDITION, sent by
     * item25, occurs only on this path.
     */
    private fun openSettingEditionWithKey(key: String) {
        activity
            ?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(
                R.id.full_screen,
                AdminStaffFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("UPDATE", true)
                        putBoolean(key, true)
                    }
                }
            )
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * Each of the three tag screens receives a single mode flag for its own fragment:
     * TAG_CREATION_MODE here, TAG_DELETION_MODE and TAG_EDITION_MODE in the next two.
     */
    private fun openCreateTagDialog() {
        val bundle = Bundle()
        val fragment = AddTagFragment()
        bundle.putBoolean("TAG_CREATION_MODE", true)
        fragment.arguments = bundle
        activity
            ?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(
                R.id.full_screen,
                fragment
            )
            ?.addToBackStack(null)
            ?.commit()
    }

    private fun openTagDeletionDialog() {
        val bundle = Bundle()
        val fragment = ArchiveTagFragment()
        bundle.putBoolean("TAG_DELETION_MODE", true)
        fragment.arguments = bundle
        activity
            ?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(
                R.id.full_screen,
                fragment
            )
            ?.addToBackStack(null)
            ?.commit()
    }

    private fun openTagEditionDialog() {
        val bundle = Bundle()
        val fragment = EditTagFragment()
        bundle.putBoolean("TAG_EDITION_MODE", true)
        fragment.arguments = bundle
        activity
            ?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(
                R.id.full_screen,
                fragment
            )
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * Visitor version of the creation flow. resetTagState runs after adminVisitor is cleared and
     * before VisitorInfoFragment opens with CREATION_TAG true.
     */
    private fun openInfoCreateScreen() {
        settingViewModel.adminVisitor = null
        settingViewModel.resetTagState()

        val bundle = Bundle()
        bundle.putBoolean("CREATION_TAG", true)
        activity
            ?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(
                R.id.full_screen,
                VisitorInfoFragment().apply { arguments = bundle }
            )
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * Visitor actions go through UserSelectionFragment. EDITION_ESCORTED_RESIDENT, sent by item37,
     * occurs only on this path.
     */
    private fun openInfoEditionWithKey(key: String) {
        activity
            ?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(
                R.id.full_screen,
                UserSelectionFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("UPDATE", true)
                        putBoolean(key, true)
                    }
                }
            )
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * Opens SiteContactsFragment without arguments, unlike the other staff actions.
     */
    private fun openGroupListScreen() {
        activity
            ?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(
                R.id.full_screen,
                SiteContactsFragment()
            )
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * Contact actions open ContactSelectionFragment with UPDATE and the key. item9, item10 and
     * item7 send INFO_EDITION_TAG, PROFIL_TAG and ARCHIVE.
     */
    private fun openPersonUpdateFragment(key: String) {
        activity
            ?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(
                R.id.full_screen,
                ContactSelectionFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("UPDATE", true)
                        putBoolean(key, true)
                    }
                }
            )
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * item11 passes false and item12 true under ARCHIVED_PERSON. No UPDATE flag is set on this
     * path.
     */
    private fun openArchivedPersons(archived: Boolean) {
        activity
            ?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(
                R.id.full_screen,
                PersonSelectionFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("ARCHIVED_PERSON", archived)
                    }
                }
            )
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * The tagCount parameter shadows the field. item31 sends unassigned false and item34 sends
     * true, both with the same count.
     */
    private fun openPersonListScreen(unassigned: Boolean, tagCount: Int) {
        val fragment = TagListFragment()
        fragment.arguments = Bundle().apply {
            putBoolean("BUNDLE_UNASSIGNED", unassigned)
            putInt("BUNDLE_TAG_COUNT", tagCount)
        }
        activity
            ?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(
                R.id.full_screen,
                fragment
            )
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * Actuator actions open ActuatorSelectionFragment with UPDATE and the key, e.g. item4 sends
     * GROUP_EDITION.
     */
    private fun openUpdateFragment(key: String) {
        activity
            ?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(
                R.id.full_screen,
                ActuatorSelectionFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("UPDATE", true)
                        putBoolean(key, true)
                    }
                }
            )
            ?.addToBackStack(null)
            ?.commit()
    }

    private fun openPersonCreateForm() {
        // Clears the selection through setAdminActuator(null). Unlike the other creation paths, no
        // reset call runs before ActuatorInfoFragment opens.
        personViewModel.setAdminActuator(null)

        val bundle = Bundle()
        bundle.putBoolean("CREATION_TAG", true)
        activity
            ?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(
                R.id.full_screen,
                ActuatorInfoFragment().apply { arguments = bundle }
            )
            ?.addToBackStack(null)
            ?.commit()
    }

    private fun openProfileEditor() {
        // The contact is cleared and the view model reset before ContactInfoFragment opens with
        // CREATION_TAG true.
        profileViewModel.contact = null
        profileViewModel.reset()

        val bundle = Bundle()
        bundle.putBoolean("CREATION_TAG", true)
        activity
            ?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(
                R.id.full_screen,
                ContactInfoFragment().apply { arguments = bundle }
            )
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * Bound to item43 and opens EditProfilePasswordFragment without arguments.
     */
    private fun openAdminMenu() {
        activity
            ?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(
                R.id.full_screen,
                EditProfilePasswordFragment()
            )
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * Bound to item44 and opens EditProfilePictureFragment without arguments.
     */
    private fun openHomeListScreen() {
        activity
            ?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(
                R.id.full_screen,
                EditProfilePictureFragment()
            )
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * Rows affected by the blocked state in updateMenuVisibility. A row added here is dimmed and
     * shows the licencing toast when the admin is blocked.
     */
    private fun getMenuItems(): List<NavExtraInfoBinding> {
        return listOf(
            binding.item44,
            binding.item14,
            binding.item16,
            binding.item18,
            binding.item15,
            binding.item19,
            binding.item17,
            binding.item13,
            binding.item22,
            binding.item23,
            binding.item26,
            binding.item25,
            binding.item27,
            binding.item24,
            binding.item21,
            binding.item28,
            binding.item36,
            binding.item38,
            binding.item40,
            binding.item41,
            binding.item39,
            binding.item35,
            binding.item37,
            binding.item2,
            binding.item3,
            binding.item5,
            binding.item4,
            binding.item1,
            binding.item32,
            binding.item30,
            binding.item33
        )
    }

    // A new observer instance on every access
    val countObserver: Observer<Resource<PersonCounts>>
        get() = Observer { result ->
            if (result.status == Status.SUCCESS) {
                // Only SUCCESS results with data update the labels; other statuses leave the last
                // text. Each header is its translated title plus the count in parentheses, e.g.
                // residentsCount 12 gives the resident title followed by " (12)".
                result.data?.let { count ->
                    tagCount = count.tagsCount

                    binding.textView5.text =
                        context?.getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_HEADER_RESIDENT) + " (${count.residentsCount})"
                    binding.textView6.text =
                        context?.getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_HEADER_STAFF) + " (${count.staffsCount})"
                    binding.textView2.text =
                        context?.getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_HEADER_CONTACT) + " (${count.contactsCount})"
                    binding.textView8.text =
                        context?.getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_HEADER_VISITOR) + " (${count.visitorsCount})"
                    binding.textView1.text =
                        context?.getString(R.string.TRANSLATION_NEWAPP_HOMEPAGE_MENU_ACTUATOR_TITLE) + " (${count.actuatorsCount})"
                    binding.textView7.text =
                        context?.getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_HEADER_TAGS) + " (${count.tagsCount})"

                    // The tag submenu titles get counts only while this preference is enabled;
                    // otherwise they keep their earlier text.
                    if (homepageViewModel.isPreferenceEnabled()) {
                        binding.item34.titleText.text =
                            context?.getString(R.string.TRANSLATION_NEWAPP_ADMIN_MENU_TAG_SUBMENU_UNASSIGNED) + " (${count.unAssignedTagsCount})"
                        binding.item31.titleText.text =
                            context?.getString(R.string.TRANSLATION_NEWAPP_ADMIN_MENU_TAG_SUBMENU_ALL) + " (${count.tagsCount})"
                    }
                }
            }
        }
}
