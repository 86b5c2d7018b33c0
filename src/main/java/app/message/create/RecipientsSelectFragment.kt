/*
 * Lets the user pick message recipients from groups and roles, each list hosted in its own child
 * SelectFragment under a header checkbox. Each view model LiveData emission builds that child's
 * arguments from the loaded items and any preselection passed in this fragment's arguments. It
 * adds the child once, then links the child's selection callbacks to the header checkbox. The save
 * menu item reads both children's selections, hands them to the listener set through
 * setSelectionListener, then leaves the screen. If no listener is set, saving only navigates back.
 */
package app.message.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.core.Status
import app.icons.SupportMenuActions
import app.model.Group
import app.model.Role
import app.ui.binding.ActivityRecipientsSelectBinding
import ch.nornetor.motica.care.R
import ch.nornetor.moticacare.SelectFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecipientsSelectFragment : Fragment() {
    private lateinit var activityRecipientsSelectBinding: ActivityRecipientsSelectBinding
    private val viewModel by viewModel<RecipientsViewModel>()
    private var selectionListener: SelectionListener? = null
    /**
     * Both children start as fresh instances but are swapped for any child already in
     * childFragmentManager under the matching tag, so the save handler always reads the child that
     * is actually shown.
     */
    private var groupsFragment = SelectFragment()
    private var rolesFragment = SelectFragment()

    interface SelectionListener {
        fun onSelectionConfirmed(
            selectedGroups: List<Group>,
            isAllGroupsSelected: Boolean,
            selectedRoles: List<Role>,
            isAllRolesSelected: Boolean
        )
    }

    /**
     * getSelectedElements is cast to List<Group> and List<Role> below, which generic erasure
     * leaves unchecked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        activityRecipientsSelectBinding =
            ActivityRecipientsSelectBinding.inflate(inflater, container, false)

        val toolbar = activityRecipientsSelectBinding.sendMessageToolbar
        toolbar.inflateMenu(R.menu.select_activity_menu)
        toolbar.title = getString(R.string.TRANSLATION_NEWAPP_RECIPIENTS)
        toolbar.navigationIcon =
            ResourcesCompat.getDrawable(resources, R.drawable.back_icon, null)

        toolbar.setNavigationOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }

        // Both lists are read only when save is tapped, so the selection delivered is whatever the
        // children hold at that moment, not the preselection.
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_save -> {
                    val groups = groupsFragment.getSelectedElements() as List<Group>
                    val isAllGroups = groupsFragment.isAllSelected()
                    val roles = rolesFragment.getSelectedElements() as List<Role>
                    val isAllRoles = rolesFragment.isAllSelected()
                    // The listener is notified before onBackPressed so the caller has the
                    // selection by the time this screen leaves.
                    selectionListener?.onSelectionConfirmed(
                        groups,
                        isAllGroups,
                        roles,
                        isAllRoles
                    )
                    activity?.onBackPressed()
                }
            }
            // The lambda's Boolean result is whatever the base Fragment returns for this item, for
            // save and for any other id alike.
            super.onOptionsItemSelected(item)
        }

        return activityRecipientsSelectBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val allGroups = emptyList<Group>()
        val bundle = arguments

        // filterIsInstance drops any entry that is not a Group (or Role below), so an array of two
        // Groups plus one other parcelable yields two items; a missing key gives null, which falls
        // back to the empty list.
        val parcelableGroups =
            bundle?.getParcelableArray("pre_selected_groups")?.filterIsInstance<Group>()
        val parcelableRoles =
            bundle?.getParcelableArray("pre_selected_roles")?.filterIsInstance<Role>()

        activityRecipientsSelectBinding.recipientGroupTitle.title.text =
            getString(R.string.TRANSLATION_NEWAPP_ANNOUNCE_RECIPIENTS_SELECTION_GROUPS)

        // Group emissions are acted on whenever data is present and non-empty, regardless of
        // status; an empty list leaves the container's visibility unchanged.
        viewModel.getLoginGroups().observe(viewLifecycleOwner, Observer { resource ->
            resource.data?.let { groups ->
                if (groups.isNotEmpty()) {
                    activityRecipientsSelectBinding.fragmentGroupsContainer.visibility = View.VISIBLE
                    // A restored (or already added) child is kept instead of stacking a second one.
                    (childFragmentManager.findFragmentByTag("GroupSelectionFragment") as SelectFragment?)?.let { groupsFragment = it }
                    // Arguments are built and the child added only before its first add, so later
                    // emissions or a restored child do not reset its selection.
                    if (!groupsFragment.isAdded) {
                    groupsFragment.arguments = Bundle().apply {
                        putSerializable(
                            "selected_list",
                            parcelableGroups?.toTypedArray() ?: allGroups.toTypedArray()
                        )
                        putSerializable("all_element_list", groups.toTypedArray())
                        putInt("type_adapter", 1)
                    }
                    childFragmentManager.beginTransaction()
                        .add(
                            R.id.fragmentGroupsContainer,
                            groupsFragment,
                            "GroupSelectionFragment"
                        )
                        .commit()
                    }
                    val groupsCheckbox: CheckBox =
                        activityRecipientsSelectBinding.recipientGroupTitle.titleCheckbox
                    // Runs on every qualifying emission, binding the checkbox to whichever child
                    // instance is current.
                    bindCheckBox(groupsFragment, groupsCheckbox)
                }
            }
        })

        activityRecipientsSelectBinding.recipientRoleTitle.title.text =
            getString(R.string.TRANSLATION_NEWAPP_ANNOUNCE_RECIPIENTS_SELECTION_ROLES)

        // Role emissions are used only on Status.SUCCESS, and unlike groups an empty list still
        // adds the child, and the roles container's visibility is never changed here.
        viewModel.getUsedRoles().observe(viewLifecycleOwner) { resource ->
            if (resource.status == Status.SUCCESS) {
                resource.data?.let { roles ->
                    (childFragmentManager.findFragmentByTag("RoleSelectionFragment") as SelectFragment?)?.let { rolesFragment = it }
                    if (!rolesFragment.isAdded) {
                    rolesFragment.arguments = Bundle().apply {
                        putSerializable(
                            "selected_list",
                            parcelableRoles?.toTypedArray() ?: allGroups.toTypedArray()
                        )
                        putSerializable("all_element_list", roles.toTypedArray())
                        putInt("type_adapter", 1)
                    }
                    childFragmentManager.beginTransaction()
                        .add(
                            R.id.fragmentRolesContainer,
                            rolesFragment,
                            "RoleSelectionFragment"
                        )
                        .commit()
                    }
                    val rolesCheckbox: CheckBox =
                        activityRecipientsSelectBinding.recipientRoleTitle.titleCheckbox
                    bindCheckBox(rolesFragment, rolesCheckbox)

                }
            }
        }
    }

    /**
     * Two-way link: the child's secondary and quaternary actions clear or set the checkbox, and a
     * tap on the checkbox calls selectAll with its new checked state. Anything that is not a
     * SelectFragment is silently ignored.
     */
    private fun bindCheckBox(fragment: Fragment, checkBox: CheckBox) {
        (fragment as? SelectFragment)?.setSelectionListener(object : SupportMenuActions {
            override fun onPrimaryAction() {}

            override fun onSecondaryAction() {
                checkBox.isChecked = false
            }

            override fun onTertiaryAction() {}

            override fun onQuaternaryAction() {
                checkBox.isChecked = true
            }
        })
        checkBox.setOnClickListener {
            (fragment as? SelectFragment)?.selectAll(checkBox.isChecked)
        }
    }

    /**
     * Must be set before the user taps save, or the confirmed selection is dropped.
     */
    fun setSelectionListener(listener: SelectionListener) {
        selectionListener = listener
    }
}
