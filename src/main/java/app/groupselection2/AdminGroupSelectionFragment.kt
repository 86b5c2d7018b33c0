/*
 * Lets an admin pick groups for the actuator held in a shared view model, then opens a summary
 * screen. The header comes from that actuator. When the group list arrives, a child SelectFragment
 * is added once, with the current selection and all groups passed as arguments. Confirm reads the
 * child's selection back, stores the ids in the shared view model and adds ActuatorSummaryFragment
 * over the full screen. Back pops the activity's back stack.
 */
package app.groupselection2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.actuator.ActuatorSummaryFragment
import app.admin.homepage.SnackbarFragment
import app.admin3.AdminActuatorViewModel
import app.model.Group
import app.ui.binding.AdminGroupSelectionBinding
import ch.nornetor.motica.care.R
import ch.nornetor.moticacare.SelectFragment
import login.groupselection.GroupSelectionViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AdminGroupSelectionFragment : SnackbarFragment() {

    private lateinit var binding: AdminGroupSelectionBinding
    private val groupsViewModel: GroupSelectionViewModel by viewModel()
    /**
     * Activity-scoped, so the ids stored by setGroupIds on confirm land in the instance other
     * fragments of the same activity receive.
     */
    private val adminGroupViewModel: AdminActuatorViewModel by activityViewModel()
    /**
     * The observer may replace this with a restored child, and confirm reads whichever instance
     * this field holds at that moment.
     */
    private var selectFragment = SelectFragment()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AdminGroupSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.header.title.text = adminGroupViewModel.adminActuator?.name
        // An id of -1 picks the group-selection subtitle. Any other id, or a null actuator (null
        // == -1 is false), picks the edit-groups header.
        binding.header.suptitle.text =
            if (adminGroupViewModel.adminActuator?.id == -1) getString(R.string.TRANSLATION_LOGIN_GROUP_SELECTION)
            else getString(R.string.TRANSLATION_NEWAPP_RESIDENT_EDIT_GROUPS_HEADER)
        binding.header.icon.setImageResource(R.drawable.icon_group_inverse)

        // Read once here, so later changes to the actuator's groupIds are not reflected when the
        // observer fires.
        val selectedGroupIds = adminGroupViewModel.adminActuator?.groupIds

        groupsViewModel.groups.observe(viewLifecycleOwner) {
            it?.data?.let { groups ->
                // A restored (or already added) child is kept instead of stacking a second one.
                (childFragmentManager.findFragmentByTag("GroupSelectionFragment") as SelectFragment?)?.let { restored -> selectFragment = restored }
                // Stops later emissions of the same LiveData from adding the child a second time.
                if (selectFragment.isAdded) return@let
                // Ids without a matching group stay in the list as null entries
                val selectedGroups = selectedGroupIds?.map {
                    // For example, groupIds [3, 9] with only group 3 loaded gives [group 3, null].
                    groups.find { group -> group.id == it }
                } ?: emptyList()

                selectFragment.arguments = Bundle().apply {
                    putSerializable("selected_list", selectedGroups.toTypedArray())
                    putSerializable("all_element_list", groups.toTypedArray())
                    putInt("type_adapter", 1)
                }
                childFragmentManager.beginTransaction()
                    .add(R.id.selectGroupFragment, selectFragment, "GroupSelectionFragment")
                    .commit()
            }
        }

        binding.bottomNav.previousButton.setOnClickListener(::onBackClicked) // Back button
        binding.bottomNav.nextButton.setOnClickListener(::onConfirmClicked) // Confirm button
    }

    private fun onBackClicked(view: View) {
        // Pops the activity's manager, not childFragmentManager, so this whole screen is left.
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun onConfirmClicked(view: View) {
        // The ids keep the order in which getSelectedElements returns the chosen groups.
        val selectedIds = (selectFragment.getSelectedElements().toList() as List<Group>).map { it.id }
        adminGroupViewModel.setGroupIds(selectedIds)
        // Both branches add the summary with this fragment's arguments and put it on the back
        // stack, so Back returns here.
        when (adminGroupViewModel.adminActuator?.id) {
            -1 -> activity?.supportFragmentManager?.beginTransaction()
                ?.add(R.id.full_screen, ActuatorSummaryFragment().apply {
                    arguments = this@AdminGroupSelectionFragment.arguments
                })
                ?.addToBackStack(null)
                ?.commit()
            else -> activity?.supportFragmentManager?.beginTransaction()
                ?.add(R.id.full_screen, ActuatorSummaryFragment().apply {
                    arguments = this@AdminGroupSelectionFragment.arguments
                })
                ?.addToBackStack(null)
                ?.commit()
        }
    }
}
