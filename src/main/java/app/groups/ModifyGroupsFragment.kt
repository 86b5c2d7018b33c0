/*
 * Lets the user change their groups, and optionally their role, and then logs in again with the
 * new choice. An optional new role comes from the fragment's arguments. The header and the
 * preselected groups come from the activity-scoped ProfileViewModel. Once the group list loads, a
 * SelectFragment is added, seeded with the preselected and the available groups, and its listener
 * switches the Next button on and off. Saving logs out, stores the role and group ids in
 * AppPreferences, asks the profile view model to reconnect and pops the back stack.
 */
package app.groups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import app.core.Status
import app.icons.SupportMenuActions
import app.model.Group
import app.repository.AppPreferences
import app.repository.AuthRepository
import app.ui.binding.GroupSelectionBinding
import ch.nornetor.motica.care.R
import ch.nornetor.moticacare.SelectFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import login.groupselection.GroupSelectionViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ModifyGroupsFragment : Fragment(), KoinComponent {

    private val groupsViewModel: GroupSelectionViewModel by viewModel()
    private val selectionViewModel: ProfileViewModel by activityViewModel()
    /**
     * One instance is kept for the fragment's lifetime and reused on every groups emission, which
     * is why adding it is guarded by isAdded.
     */
    private val subFragment = SelectFragment()
    private lateinit var binding: GroupSelectionBinding
    /**
     * Stays null until contactables emits. If groups load first, the selected list passed to the
     * sub fragment is null.
     */
    private var selectedGroups: List<Group>? = null
    private var newRole: Int? = null

    private val profileRepository: AppPreferences by inject()
    private val userRepository: AuthRepository by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GroupSelectionBinding.inflate(inflater, container, false)


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        arguments?.let { bundle ->

            if (bundle.containsKey("modify_groups_fragment_new_role")) {
                // Only read when the key is present, so getInt's default of 0 never becomes a
                // role. Otherwise newRole stays null and the role is left as it is on save.
                newRole = bundle.getInt("modify_groups_fragment_new_role")
            }

        }

        selectionViewModel.contactables.observe(viewLifecycleOwner) { staffContact ->

            binding.headerUserName.text = staffContact?.name ?: ""
            binding.headerTitle.text = getString(R.string.TRANSLATION_LOGIN_GROUP_SELECTION)

            selectedGroups = staffContact?.groups ?: emptyList()
        }
        binding.groupSelectionIcon.setImageResource(R.drawable.icon_group_inverse)

        // Runs on each emission. Resources whose data is null are skipped, so nothing is added
        // until groups arrive.
        groupsViewModel.groups.observe(viewLifecycleOwner) { resource ->
            resource.data?.let { groups ->


                if (!subFragment.isAdded) {
                    subFragment.apply {
                        arguments = Bundle().apply {
                            putSerializable("selected_list", selectedGroups?.toTypedArray())
                            putSerializable("all_element_list", groups.toTypedArray())
                            putInt("type_adapter", 1)
                        }
                    }
                    parentFragmentManager.beginTransaction().apply {

                        add(R.id.selectGroupFragment, subFragment, "GroupSelectSubFragment")
                        commit()

                    }
                }
                subFragment.also {
                    subFragment.setSelectionListener(object : SupportMenuActions {
                        // Disables Next and dims its card to half opacity. The cast assumes the
                        // button's parent is a CardView.
                        override fun onPrimaryAction() {
                            binding.bottomNav?.nextButton?.apply {
                                isEnabled = false
                                (parent as CardView).alpha = 0.5f
                            }
                        }

                        override fun onSecondaryAction() {
                            //on nothing
                        }

                        // Re-enables Next and restores full opacity, the only path that lets the
                        // user save.
                        override fun onTertiaryAction() {
                            binding.bottomNav?.nextButton?.apply {
                                isEnabled = true
                                (parent as CardView).alpha = 1f
                            }
                        }

                        override fun onQuaternaryAction() {
                            //on nothing
                        }

                    })
                }
            }

        }

        binding.bottomNav?.apply {
            // Next starts disabled until the sub fragment reports a usable selection through
            // onTertiaryAction.
            nextButton.isEnabled = false
            (nextButton.parent as CardView).alpha = 0.5f
            previousButton.setOnClickListener { onBackClicked(it) }
            nextButton.setOnClickListener { onSaveClicked(it) }
        }

    }

    private fun onBackClicked(view: View) {
        // Leaves without saving anything.
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun onSaveClicked(view: View) {

        GlobalScope.launch(Dispatchers.Main) {
            // Waits 100 ms on the main thread before reading the selection.
            delay(100)
            val selectedGroups = subFragment.getSelectedElements()
            // An empty or null selection shows a toast and stops before logout, so the stored
            // groups stay untouched.
            if (selectedGroups.isNullOrEmpty()) {
                Toast.makeText(
                    context,
                    getString(R.string.TRANSLATION_NEWAPP_PROFILE_SELECT_AT_LEAST_A_GROUP),
                    Toast.LENGTH_LONG
                ).show()
                return@launch
            }
            //logout first
            userRepository.logout(true).observe(viewLifecycleOwner) {
                // Only SUCCESS continues; any other status leaves the screen open. The role and
                // group ids are stored after logout and before reconnect.
                if (it.status == Status.SUCCESS) {
                    newRole?.let {
                        profileRepository.setRole(it)
                    }
                    // Reads the selection again and keeps only Group elements, so any other
                    // element type is dropped from the saved ids.
                    profileRepository.saveGroupIds(
                        subFragment.getSelectedElements().filterIsInstance<Group>().map { it.id }
                    )
                    selectionViewModel.reconnect()
                    activity?.supportFragmentManager?.popBackStack()
                }
            }
        }
    }
}
