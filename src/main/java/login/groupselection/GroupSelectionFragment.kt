/*
 * Shows the group-selection step of a staff login. It reads the StaffLogin from the fragment
 * arguments in onCreate and fills the header from it. It then hosts a SelectFragment that lists
 * the groups GroupSelectionViewModel publishes. The selection fragment's callbacks toggle the
 * confirm button, which starts disabled and dimmed. Confirming copies the chosen groups into user
 * and opens a summary screen chosen by the current role, while the previous button goes to role or
 * site selection depending on how many roles the user has.
 */
package login.groupselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import app.model.Group
import app.model.StaffLogin
import ch.nornetor.motica.care.R
import ch.nornetor.moticacare.SelectFragment
import app.ui.binding.GroupSelectionBinding
import app.icons.SupportMenuActions
import login.summary.LoginSummaryFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.role.RoleSelectionFragment
import app.login.site.SiteFragment
import stafflogin.StaffLoginHost
import summary.SummaryFragment

class GroupSelectionFragment : Fragment(), StaffLoginHost {

    /**
     * Assigned in onCreateView, so it must not be read before the view has been created.
     */
    private lateinit var groupSelectionBinding: GroupSelectionBinding
    override lateinit var user: StaffLogin
    private val viewModel: GroupSelectionViewModel by viewModel()
    private val selectFragment: SelectFragment = SelectFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without an arguments bundle, so the
        // fragment must always be created with one.
        user = readStaffLogin(requireArguments())
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        groupSelectionBinding = GroupSelectionBinding.inflate(inflater, container, false)
        return groupSelectionBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        groupSelectionBinding.run {
            headerTitle.text = getString(R.string.TRANSLATION_LOGIN_GROUP_SELECTION)
            groupSelectionIcon.setImageResource(R.drawable.icon_group_inverse)
            headerUserName.text = user.name
            // Confirm starts disabled, with its CardView parent at half opacity, until the
            // selection fragment reports a choice through onTertiaryAction.
            bottomNav.nextButton.isEnabled = false
            (bottomNav.nextButton.parent as CardView).alpha = 0.5f
            val function = user.function
            if (function.isNullOrEmpty()) {
                // INVISIBLE rather than GONE keeps the function area's space reserved in the
                // layout when the user has no function.
                contactFunctionArea.visibility = View.INVISIBLE
            } else {
                headerFunctionText.text = user.function
            }
        }

        // Always empty, so the selection list opens with no group preselected.
        val selectedElements = emptyList<Group>()

        this.viewModel.groups
                .observe(this.viewLifecycleOwner) {
                    // Each emission with non-null data rebuilds the arguments and puts the same
                    // selectFragment instance back into the container, while emissions without
                    // data are ignored.
                    it.data?.let { group ->
                        selectFragment.run {
                            arguments = Bundle().apply {
                                putSerializable("selected_list", selectedElements.toTypedArray())
                                putSerializable("all_element_list", group.toTypedArray())
                                putInt("type_adapter", 1)
                            }
                            // The transaction runs on parentFragmentManager rather than a child
                            // manager and is committed right after the replace.
                            val fragment = this@GroupSelectionFragment.parentFragmentManager
                                    .beginTransaction()
                            fragment.replace(R.id.selectGroupFragment, selectFragment, "GroupSelectionFragment")
                            fragment.commit()
                            setSelectionListener(object : SupportMenuActions {
                                // Primary action resets confirm to disabled and dimmed; the alpha
                                // change runs only when context is non-null.
                                override fun onPrimaryAction() {
                                    groupSelectionBinding.bottomNav.nextButton.isEnabled = false
                                    if(this@GroupSelectionFragment.context!=null) {
                                        (groupSelectionBinding.bottomNav.nextButton.parent as CardView).alpha = 0.5f
                                    }
                                }

                                override fun onSecondaryAction() {}

                                // The tertiary action enables confirm and restores full opacity,
                                // and the context check skips only the alpha change.
                                override fun onTertiaryAction() {
                                    groupSelectionBinding.bottomNav.nextButton.isEnabled = true
                                    if(this@GroupSelectionFragment.context!=null) {
                                        (groupSelectionBinding.bottomNav.nextButton.parent as CardView).alpha = 1f
                                    }
                                }

                                override fun onQuaternaryAction() {}
                            })
                        }
                    }
                }

        groupSelectionBinding.bottomNav.previousButton.setOnClickListener { onNextClicked(it) }
        groupSelectionBinding.bottomNav.nextButton.setOnClickListener { onConfirmClicked(it) }
    }

    private fun onNextClicked(view: View) {
        // More than one role leads to RoleSelectionFragment and otherwise to SiteFragment; for
        // example, a user with exactly one role goes to SiteFragment. If there is no activity, the
        // elvis return leaves without navigating.
        if (user.roles.size > 1) {
            showLoginFromLeft(activity?.supportFragmentManager?:return, RoleSelectionFragment())
        } else {
            showLoginFromLeft(activity?.supportFragmentManager?:return, SiteFragment())
        }
    }

    private fun onConfirmClicked(view: View) {
        // Replaces user with a copy that holds the groups currently selected in selectFragment, so
        // the role check below and the next screen work with the updated login.
        user = user.copy(selectedGroups = selectFragment.getSelectedElements().toList() as List<Group>)
        // A summary role goes to SummaryFragment, and every other role goes to
        // LoginSummaryFragment.
        if (user.currentRole.isSummaryRole) {
            this.showLoginFromRight(activity?.supportFragmentManager?:return, SummaryFragment())
        } else {
            this.showLoginFromRight(activity?.supportFragmentManager?:return, LoginSummaryFragment())
        }
    }
}
