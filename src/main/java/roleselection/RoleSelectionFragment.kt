/*
 * Shows a role picker for the staff member held in the activity-scoped AdminStaffViewModel and
 * moves to the next step once roles are confirmed. When the used-roles query succeeds, it embeds a
 * SelectFragment seeded with the staff's current roles and the full role list. That child's
 * listener turns the next button on or off. Confirming writes the selection back to the view model
 * and swaps in a tag, access or summary screen, chosen by the staff id and tag variant.
 */
package roleselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import app.core.Status
import app.icons.SupportMenuActions
import app.staff.tag.StaffTagFragment
import app.staff.ui.StaffSummaryFragment
import app.ui.binding.AdminRoleSelectionBinding
import app.model.Role
import ch.nornetor.motica.care.R
import ch.nornetor.moticacare.SelectFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import staff.AdminStaffViewModel
import tag.StatusCode
import ui.staffaccess.StaffAccessFragment

class RoleSelectionFragment : Fragment() {

    private lateinit var adminRoleSelectionBinding: AdminRoleSelectionBinding
    private val viewModel: AdminStaffViewModel by activityViewModel()
    /**
     * One instance per fragment, so the isAdded check below can stop it from being added a second
     * time.
     */
    private val selectFragment: SelectFragment = SelectFragment()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        adminRoleSelectionBinding = AdminRoleSelectionBinding.inflate(inflater, container, false)
        return adminRoleSelectionBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the child added under TAG through its own manager; commitAllowingStateLoss
        // avoids an exception if state was already saved.
        parentFragmentManager.findFragmentByTag(TAG)
            ?.also { it.parentFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adminRoleSelectionBinding.roleHeader.title.text = viewModel.adminStaff?.name
        // An id of -1 selects the login role-selection subtitle, and any other id selects the
        // edit-roles header.
        adminRoleSelectionBinding.roleHeader.suptitle.text = getString(
            if (viewModel.adminStaff?.id == -1) R.string.TRANSLATION_LOGIN_ROLE_SELECTION
            else R.string.TRANSLATION_NEWAPP_ADMIN_STAFF_EDIT_ROLES_HEADER
        )
        adminRoleSelectionBinding.roleHeader.icon.setImageResource(R.drawable.icon_role_inverse)
        // Next starts disabled and dimmed to half opacity until the child reports a selection
        // through onTertiaryAction.
        adminRoleSelectionBinding.bottomNav.nextButton.isEnabled = false
        (adminRoleSelectionBinding.bottomNav.nextButton.parent as CardView).alpha = 0.5F
        // Read once when the view is created; a null staff gives an empty preselection.
        val selectedRoles = viewModel.adminStaff?.roles ?: emptyList()
        viewModel.getUsedRoles().observe(viewLifecycleOwner, { result ->
            if (result.status == Status.SUCCESS) {
                result.data?.let {
                    // The observer can fire more than once, and this guard keeps the child from
                    // being added twice.
                    if (!selectFragment.isAdded) {

                        val args = Bundle()

                        args.putSerializable("selected_list", selectedRoles.toTypedArray())
                        args.putSerializable("all_element_list", it.toTypedArray())
                        args.putInt("type_adapter", 4)

                        selectFragment.arguments = args
                        val ft = parentFragmentManager.beginTransaction()
                        ft.add(R.id.selectRoleFragment, selectFragment, TAG)
                        ft.commit()

                        // onPrimaryAction disables and dims next, onTertiaryAction enables it at
                        // full opacity, and the other two callbacks do nothing.
                        selectFragment.setSelectionListener(object : SupportMenuActions {
                            override fun onPrimaryAction() {
                                adminRoleSelectionBinding.bottomNav.nextButton.isEnabled = false
                                (adminRoleSelectionBinding.bottomNav.nextButton.parent as CardView).alpha = 0.5F
                            }

                            override fun onSecondaryAction() {
                            }

                            override fun onTertiaryAction() {
                                adminRoleSelectionBinding.bottomNav.nextButton.isEnabled = true
                                (adminRoleSelectionBinding.bottomNav.nextButton.parent as CardView).alpha = 1F
                            }

                            override fun onQuaternaryAction() {
                            }
                        })
                    }
                }
            }
        })

        adminRoleSelectionBinding.bottomNav.previousButton.setOnClickListener { handleBack(it) }
        adminRoleSelectionBinding.bottomNav.nextButton.setOnClickListener { onConfirmClicked(it) }
    }

    private fun handleBack(view: View) {
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun onConfirmClicked(view: View) {

        // The cast assumes every element the child returns is a Role.
        val selected = selectFragment.getSelectedElements().toMutableList() as List<Role>
        viewModel.setRoles(selected)
        // For example, id -1 with tagVariant Code3548 goes to StaffAccessFragment, id -1 with any
        // other variant goes to StaffTagFragment, and any other id goes to StaffSummaryFragment.
        val fragment = when {
            viewModel.adminStaff?.id == -1 && viewModel.adminStaff?.tagVariant != StatusCode.Code3548 -> StaffTagFragment()
            viewModel.adminStaff?.id == -1 -> StaffAccessFragment()
            else -> StaffSummaryFragment()
        }
        // Passes this fragment's arguments on unchanged.
        fragment.arguments = arguments
        // Added to the back stack so that handleBack's popBackStack returns to this screen.
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.full_screen, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }

    companion object {
        /**
         * Used both to add the child and to find it again for removal.
         */
        private val TAG = "RoleSelectionFragment"
    }
}
