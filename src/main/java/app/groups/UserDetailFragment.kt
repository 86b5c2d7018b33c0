/*
 * Shows a staff member's profile (name, photo, status icons, groups, session phone and a role
 * spinner) and lets the user change status or role. The shared activity-scoped ProfileViewModel
 * drives it: onViewCreated observes contactables, and each non-null contact is passed to bindUser,
 * which refills every view and attaches the spinner listener. Role changes either open
 * ModifyGroupsFragment or update the view model, log out and reconnect. Status buttons are enabled
 * from rights lookups, and each one calls onStaffStatusChanged and repaints the icons from the
 * returned Choice2.
 */
package app.groups

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.model.Choice2
import app.model.PhoneNumber
import app.model.Role
import app.model.StaffContact
import app.repository.AppPreferences
import app.repository.AuthRepository
import app.core.Status
import app.roles.RoleAdapter
import app.support2.ImagePreviewLauncher
import app.ui.binding.ComponentLabelBinding
import app.ui.binding.ProfilePhoneCardViewBinding
import app.ui.binding.UserDetailBinding
import app.ui.util.loadUrlNoPlaceholder
import app.ui.util.observeOnce
import app.usecase3.RightStateUseCase
import app.usecase3.RightsStateMapUseCase
import ch.nornetor.moticacare.MainActivity
import ch.nornetor.motica.care.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.WaitDialogFragment
import app.ui.contact.ContactIconResolver

/**
 * Acts as the spinner's own OnItemSelectedListener, but only after bindUser has attached it, so
 * selections made before the first contact arrives are never handled.
 */
class UserDetailFragment : Fragment(), AdapterView.OnItemSelectedListener {

    /**
     * Assigned in onCreateView and read from onViewCreated onward, so accessing it earlier throws
     * an uninitialized-property exception.
     */
    private lateinit var userDetailBinding: UserDetailBinding
    /**
     * Created in onViewCreated with an empty list and refilled by bindUser on every contact
     * emission.
     */
    private lateinit var adapter: RoleAdapter

    private val viewModel: ProfileViewModel by activityViewModel()

    private val userRepository: AuthRepository by inject()
    private val roleRepository: AppPreferences by inject()
    private val settingsService: RightStateUseCase by inject()
    private val accessService: RightsStateMapUseCase by inject()
    private var loadingDialog: WaitDialogFragment? = null
    /**
     * Set only when bindUser attaches the spinner listener for the first time, and consumed by the
     * next onItemSelected call.
     */
    private var ignoreInitialRoleSelection = false
    /**
     * Reacts only to request code 2 and copies the PhoneNumber entries of the "selected_list"
     * extra into a local list, silently skipping items of any other type.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2) {
            if (data != null && data.getSerializableExtra("selected_list") != null) {
                val list = data.getSerializableExtra("selected_list") as ArrayList<*>
                val phonelist: MutableList<PhoneNumber> = ArrayList<PhoneNumber>()
                val iterator = list.iterator()

                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item is PhoneNumber) {
                        phonelist.add(item)
                    }
                }
            }

        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = UserDetailBinding.inflate(inflater, container, false)
        userDetailBinding = binding
        return binding.root
    }

    /**
     * Compares the picked role with viewModel.role, which the contactables observer keeps in step
     * with the bound contact, so re-selecting the current role does nothing.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The spinner reports its current position once a listener is attached; for a contact
        // without a role that position would differ from the null current role and start a role
        // change, so that first callback is dropped.
        if (ignoreInitialRoleSelection) {
            ignoreInitialRoleSelection = false
            return
        }
        val selectedItem = userDetailBinding.profileRoleSpinner.adapter.getItem(position)
        val selectedRole = selectedItem as Role
        val selectedRoleId = selectedRole.id
        val currentRole = viewModel.role

        // Check if the selected item is different from the current one
        if (currentRole == null || (selectedRoleId != currentRole.id)) {
            // A groups-based role is not applied here; its id goes to ModifyGroupsFragment under
            // the "modify_groups_fragment_new_role" key, on top of R.id.full_screen and on the
            // back stack.
            if (selectedRole.useGroups) {
                val args = Bundle()
                args.putInt("modify_groups_fragment_new_role", selectedRoleId)
                //navigate to modify groups fragment
               activity?.supportFragmentManager?.commit {
                    add(R.id.full_screen, ModifyGroupsFragment().apply { arguments = args })
                    addToBackStack(null)
                }
            } else {
                // The role is stored with an empty group list, and the session is then ended with
                // logout(true); reconnect runs only if that logout reports SUCCESS.
                viewModel.updateRole(selectedRole)
                viewModel.updateGroups(emptyList())

                // Observed with the fragment itself as owner, not viewLifecycleOwner, so the
                // observer follows the fragment lifecycle.
                userRepository.logout(true).observe(this) {
                    if (it.status == Status.SUCCESS) {
                        viewModel.reconnect()
                    }
                }
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Do nothing
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding.backIcon
        userDetailBinding.backIcon.setOnClickListener { view ->
            onBackClick(view)
        }

        // binding.profileGroupsEditButton
        userDetailBinding.profileGroupsEditButton.setOnClickListener { view ->
            openSecondFragment(view)
        }

        adapter = RoleAdapter(
            requireContext(),
            R.layout.profile_role_spinner_item,
            mutableListOf<Role>()
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        userDetailBinding.profileRoleSpinner.adapter = adapter


        // Null contacts are ignored, so the last bound profile stays on screen; viewModel.role is
        // assigned before bindUser so the spinner comparison sees the new role.
        viewModel.contactables.observe(viewLifecycleOwner) { contact ->
            if(contact != null){
                viewModel.role = contact.role
                bindUser(contact)
                // The groups section shows only when the role exists and its useGroups is true; a
                // null role or useGroups hides it.
                val visibility =
                    if (contact.role?.useGroups != null && contact.role?.useGroups == true) View.VISIBLE else View.GONE
                userDetailBinding.profileGroupsContainer.visibility = visibility
            }
        }

        // The timer LiveData emits text that is written straight into statusDuration.
        viewModel.resumeTimer().observe(viewLifecycleOwner){ it ->
            userDetailBinding.statusDuration.text = it
        }

        // In rights mode both rights are fetched as one map, and a key missing from the map counts
        // as false.
        if (roleRepository.isRightsMode) {
            // With only 1111 granted, the layout shows statusOnline and statusBusy and hides
            // statusInvisible; with only 1112, it shows statusOnline and statusInvisible and hides
            // statusBusy; with neither, the layout's visibility is left unchanged.
            accessService.getRightsStateMap(listOf(1111, 1112)).observe(viewLifecycleOwner) {
                val canUpdateStatus = it[1111] ?: false
                val canUpdateBusy = it[1112] ?: false
                if (canUpdateStatus || canUpdateBusy) {
                    userDetailBinding.statusUpdateLayout.visibility = View.VISIBLE
                    //status online busy offline
                    userDetailBinding.statusOnline.setOnClickListener(createDeleteClickListener())
                    if (canUpdateStatus) {
                        userDetailBinding.statusBusy.setOnClickListener(createReportClickListener())
                        userDetailBinding.statusBusy.visibility = View.VISIBLE
                    } else {
                        userDetailBinding.statusBusy.visibility = View.GONE
                    }
                    if (canUpdateBusy) {
                        userDetailBinding.statusInvisible.setOnClickListener(createBlockClickListener())
                        userDetailBinding.statusInvisible.visibility = View.VISIBLE
                    } else {
                        userDetailBinding.statusInvisible.visibility = View.GONE
                    }
                }
            }
        } else {
            // Outside rights mode, the single right 1111 enables all three status buttons at once,
            // and the visibility of statusBusy and statusInvisible is left as it is.
            settingsService.getRightState(1111)
                .observe(viewLifecycleOwner) { it ->
                    if (it) {
                        userDetailBinding.statusUpdateLayout.visibility = View.VISIBLE
                        //status online busy offline
                        userDetailBinding.statusOnline.setOnClickListener(createDeleteClickListener())
                        userDetailBinding.statusInvisible.setOnClickListener(createBlockClickListener())
                        userDetailBinding.statusBusy.setOnClickListener(createReportClickListener())
                    }
                }
        }

        // Any earlier dialog is dismissed before a new one is created, so repeated true emissions
        // never stack dialogs; dismissAllowingStateLoss avoids a crash if state has already been
        // saved.
        viewModel.busyState.observe(viewLifecycleOwner) { busy ->
            if(busy == true){
                //start loading dialog
                loadingDialog?.dismissAllowingStateLoss()
                // The dialog goes on parentFragmentManager and its reference is kept so that a
                // later false emission can close it.
                loadingDialog = WaitDialogFragment().apply {
                    show(this@UserDetailFragment.parentFragmentManager,null)
                }
            } else {
                //stop loading dialog
                loadingDialog?.dismissAllowingStateLoss()
            }
        }
    }
    /**
     * Wired to statusInvisible and sends Choice2.OpenChoice.
     */
    private fun createBlockClickListener(): View.OnClickListener {
        return View.OnClickListener { view -> onBlockClick(view) }
    }

    /**
     * The icons repaint only on a SUCCESS result, so a failed status change leaves the previous
     * icons in place.
     */
    private fun onBlockClick(view: View) {
        viewModel.onStaffStatusChanged(requireActivity(), Choice2.OpenChoice()).observe(viewLifecycleOwner) { it ->
            if (it.status == Status.SUCCESS){
               updateStatusIcons(it.data)
            }
        }
    }
    /**
     * Builds one card with the phone's description and number and appends it, so callers clear
     * profilePhoneList first to avoid duplicates.
     */
    private fun addInfoRow(phoneNumber: PhoneNumber){
        val profilePhoneCardViewBinding = ProfilePhoneCardViewBinding.inflate(LayoutInflater.from(context))
        profilePhoneCardViewBinding.roleLine.contactIcon.setImageResource(R.drawable.ic_label)
        profilePhoneCardViewBinding.roleLine.contactText.setText(phoneNumber.description)
        profilePhoneCardViewBinding.phoneLine.contactIcon.setImageResource(R.drawable.icon_phone)
        profilePhoneCardViewBinding.phoneLine.contactText.setText(phoneNumber.number)
        userDetailBinding.profilePhoneList.addView(profilePhoneCardViewBinding.root)
    }

    /**
     * Wired to statusBusy and sends Choice2.DefaultChoice.
     */
    private fun createReportClickListener(): View.OnClickListener {
        return View.OnClickListener { view -> onReportClick(view) }
    }
    private fun onReportClick(view: View) {
        viewModel.onStaffStatusChanged(requireActivity(), Choice2.DefaultChoice()).observe(viewLifecycleOwner) { it ->
            if (it.status == Status.SUCCESS){
                updateStatusIcons(it.data)
            }
        }
    }

    private fun openSecondFragment(view: View) {
        // navigate to second fragment
        val fragment = ModifyGroupsFragment()


        activity?.supportFragmentManager?.commit {
            add(R.id.full_screen, fragment)
            addToBackStack(null)
        }

    }

    /**
     * Wired to statusOnline and sends Choice2.EmptyChoice.
     */
    private fun createDeleteClickListener(): View.OnClickListener {
        return View.OnClickListener { view -> onDeleteClick(view) }
    }

    private fun onDeleteClick(view: View) {
        viewModel.onStaffStatusChanged(requireActivity(), Choice2.EmptyChoice()).observe(viewLifecycleOwner) { it ->
            if (it.status == Status.SUCCESS){
                updateStatusIcons(it.data)
            }
        }
    }

    /**
     * Each of the three images is set on every call, so the result depends only on the given
     * status; a null status leaves all three in their plain drawables and statusIcon unchanged.
     */
    private fun updateStatusIcons(status: Choice2?) {

        // The online image uses its active drawable for EmptyChoice, LockedChoice and
        // HiddenChoice, and the plain connected drawable for every other status, including null.
        userDetailBinding.statusOnlineImage.setImageResource(
            if (status !is Choice2.EmptyChoice && status !is Choice2.LockedChoice && status !is Choice2.HiddenChoice)
                R.drawable.profile_status_connected
            else
                R.drawable.profile_status_connected_active
        )

        userDetailBinding.statusBusyImage.setImageResource(
            when (status) {
                is Choice2.DefaultChoice -> R.drawable.profile_status_busy_active
                else -> R.drawable.profile_status_busy
            }
        )

        userDetailBinding.statusInvisibleImage.setImageResource(
            when (status) {
                is Choice2.OpenChoice -> R.drawable.profile_status_invisible_active_hd
                else -> R.drawable.profile_status_invisible
            }
        )
        // ContactIconResolver may return null for a status, and in that case the header status
        // icon keeps its previous image.
        status?.let {
            ContactIconResolver.iconFor(it)?.let { resource -> userDetailBinding.statusIcon.setImageResource(resource) }
        }
    }
    /**
     * Rebinds every section from scratch on each emission, clearing the role adapter, group labels
     * and phone rows before refilling them.
     */
    @SuppressLint("SetTextI18n")
    private fun bindUser(user: StaffContact) {
        with(userDetailBinding) {
            userName.text = user.name
        }

        // Each branch of the let ends in a Unit call, so bound is null only when pictureUrl itself
        // is null; an empty URL is handled inside the else branch instead.
        val bound = user.pictureUrl?.let { url ->
            if (url.isNotEmpty()) {
                userDetailBinding.userIcon.loadUrlNoPlaceholder(url)
                view?.findViewById<ImageView>(R.id.user_icon)?.setOnClickListener {
                    onUserIconClick(it, user, url)
                }
            } else {
                userDetailBinding.userIcon.setImageResource(R.drawable.default_user_icon)
            }
        }

        if(bound == null) {
            userDetailBinding.userIcon.setImageResource(R.drawable.default_user_icon)
        }

        updateStatusIcons(user.status)
        ContactIconResolver.iconFor(user.status)?.let { resource -> userDetailBinding.statusIcon.setImageResource(resource) }
        // The adapter is refilled before setSelection, so getPosition looks the contact's role up
        // in the new list.
        adapter.clear()
        for (role in user.roles) {
            adapter.add(role)
        }
        adapter.notifyDataSetChanged()

        userDetailBinding.profileGroupsFlexbox.removeAllViews()
        for (group in user.groups) {
            val label = View.inflate(userDetailBinding.profilePhoneList.context, R.layout.component_label, null)
            val labelBinding = ComponentLabelBinding.bind(label)
            labelBinding.title.text = group.name
            // Color.parseColor throws IllegalArgumentException for a color string it cannot parse,
            // and that would abort the binding.
            labelBinding.badge.setCardBackgroundColor(Color.parseColor(group.color))
            userDetailBinding.profileGroupsFlexbox.addView(label)
        }

        userDetailBinding.profilePhoneList.removeAllViews()
        // As with bound, phonebound is null only when sessionPhone is null; a session phone with
        // an empty number adds no row and leaves the layout visibility as it was.
        val phonebound = user.sessionPhone?.let { phoneNumber ->
            if (!phoneNumber.number.isNullOrEmpty()) {
                addInfoRow(phoneNumber)
                userDetailBinding.profilePhoneNumberLayout.visibility = View.VISIBLE
            }
        }

        if(phonebound == null) {
            userDetailBinding.profilePhoneList.removeAllViews()
            userDetailBinding.profilePhoneNumberLayout.visibility = View.GONE
        }

        user.role?.let{role ->
            userDetailBinding.profileRoleSpinner.setSelection(adapter.getPosition(role))
        }

        // The listener is still null only on the first bind, so the skip flag is armed once, and
        // only when the contact has no role.
        if (userDetailBinding.profileRoleSpinner.onItemSelectedListener == null) {
            ignoreInitialRoleSelection = user.role == null
        }
        userDetailBinding.profileRoleSpinner.onItemSelectedListener = this
        userDetailBinding.profilePhoneEditButton.setOnClickListener {
            onIconClick(
                it
            )

        }
    }

    private fun onIconClick(view: View) {
    }

    /**
     * The image preview opens only after the function or role name arrives, and observeOnce limits
     * it to a single emission per tap.
     */
    private fun onUserIconClick(
        view: View,
        user: StaffContact,
        url: String
    ) {
        viewModel.getFunctionOrRolename(user.id).observeOnce(viewLifecycleOwner) {
            showFullScreenImage(url, user, it)
        }
    }

    /**
     * The preview is added to R.id.full_screen through the activity's fragment manager, and a null
     * name becomes an empty subtitle.
     */
    private fun showFullScreenImage(
        url: String,
        user: StaffContact,
        arg: String?
    ) {
        // Nothing happens unless the fragment is attached to a MainActivity.
        val activity = context as? MainActivity ?: return
        val fragmentManager = activity.supportFragmentManager ?: return
        ImagePreviewLauncher.show(
            containerId = R.id.full_screen,
            fragmentManager = fragmentManager,
            imageURL = url,
            displayName = user.name,
            subText = arg ?: ""
        )
    }

    /**
     * Overlays pushed with addToBackStack, such as ModifyGroupsFragment, are popped by this back
     * press before the activity itself handles it.
     */
    private fun onBackClick(view: View) {
        // Trigger the back button press
        activity?.onBackPressed()
    }

}
