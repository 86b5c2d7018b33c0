/*
 * Shows a staff member's name, optional function and a spinner of their roles, then sends the
 * login flow onward according to the chosen role. The StaffLogin is read from the fragment
 * arguments in onCreate, and onViewCreated later uses it to fill the header and preselect the
 * current role. Each spinner selection replaces user with a copy carrying the new currentRole, so
 * the next button acts on whichever role was picked last. Next opens group selection, telephony or
 * the login summary, sliding in from the right, while previous slides user selection in from the
 * left.
 */
package app.role

import app.roles.RoleAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import ch.nornetor.motica.care.R
import app.ui.binding.RoleSelectionBinding
import login.groupselection.GroupSelectionFragment
import stafflogin.StaffLoginHost
import app.model.Role
import app.model.StaffLogin
import login.summary.LoginSummaryFragment as StartFragment
import telephony.TelephonyFragment
import user.selection.UserSelectionFragment

class RoleSelectionFragment : Fragment(), StaffLoginHost {
    private lateinit var roleSelectionBinding: RoleSelectionBinding
    private lateinit var adapter: RoleAdapter

    /**
     * Part of StaffLoginHost; it is reassigned with a copy on each spinner selection rather than
     * changed in place.
     */
    override lateinit var user: StaffLogin

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so user is set before onViewCreated reads it; requireArguments throws
        // if the fragment was created without arguments.
        user = readStaffLogin(requireArguments())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        roleSelectionBinding = RoleSelectionBinding.inflate(inflater, container, false)
        return roleSelectionBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // tapping the card around the spinner opens the spinner
        val card = roleSelectionBinding.profileRoleSpinner.parent as CardView
        card.setOnClickListener{ openRoleSpinner(this, it)}

        roleSelectionBinding.headerTitle.text = getString(R.string.TRANSLATION_LOGIN_ROLE_SELECTION)
        roleSelectionBinding.headerUserName.text = user.name
        // A null function and an empty one both hide the area; INVISIBLE keeps its space in the
        // layout, unlike GONE.
        if(user.function.isNullOrEmpty()) {
            roleSelectionBinding.contactFunctionArea.visibility = View.INVISIBLE
        } else {
            roleSelectionBinding.headerFunctionText.text = user.function
        }

        // Keeps the order of user.roles, which onItemSelected depends on: spinner position n
        // stands for user.roles[n].
        val dropDownTypes: MutableList<Role> = ArrayList()
        for (role: Role in user.roles) {
            dropDownTypes.add(role)
        }

        adapter = RoleAdapter(requireContext(), R.layout.profile_role_spinner_item, dropDownTypes)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        roleSelectionBinding.profileRoleSpinner.adapter = adapter
        // Opens the spinner on the role already stored in the login, e.g. with roles [A, B, C] and
        // currentRole B it selects position 1.
        roleSelectionBinding.profileRoleSpinner.setSelection(adapter.getPosition(user.currentRole))

        roleSelectionBinding.profileRoleSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Keeps the name and role list and changes only currentRole, e.g. picking position
                // 2 of [A, B, C] makes C current; this holds only while the adapter list mirrors
                // user.roles.
                this@RoleSelectionFragment.user = user.copy(currentRole = user.roles[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        roleSelectionBinding.bottomNav.previousButton.setOnClickListener{ openRoleDetails(this, it)}
        roleSelectionBinding.bottomNav.nextButton.setOnClickListener{continueToNextScreen(this, it)}
    }

    private fun openRoleSpinner(fragment: RoleSelectionFragment, it: View) {
        fragment.roleSelectionBinding.profileRoleSpinner.performClick()
    }

    private fun openRoleDetails(fragment: RoleSelectionFragment, it: View) {
        // If the fragment is no longer attached, activity is null and the tap does nothing; the
        // same holds for the next button.
        fragment.activity?.supportFragmentManager?.let { fragment.showLoginFromLeft(it, UserSelectionFragment()) }
    }

    private fun continueToNextScreen(fragment: RoleSelectionFragment, it: View) {
        when {
            // The branches are checked in order, so a role that is both partner and telephony goes
            // to group selection, and only a role with neither flag reaches the summary.
            fragment.user.currentRole.isPartner -> {
                fragment.activity?.supportFragmentManager?.let {
                    fragment.showLoginFromRight(
                        it,
                        GroupSelectionFragment()
                    )
                }
            }
            fragment.user.currentRole.useTelephony -> {
                fragment.activity?.supportFragmentManager?.let {
                    fragment.showLoginFromRight(
                        it,
                        TelephonyFragment()
                    )
                }
            }
            else -> {
                fragment.activity?.supportFragmentManager?.let {
                    fragment.showLoginFromRight(
                        it,
                        StartFragment()
                    )
                }
            }
        }
    }
}
