/*
 * Lets the user pick groups for the resident held in the activity-scoped edit view model, inside a
 * child selection fragment fed by the group-list view model. The first emission with data adds the
 * child, with the resident's current groups preselected. The child's listener callbacks switch the
 * next button between dimmed-disabled and enabled. Next stores the selection on the shared view
 * model and adds either the tags step or the summary step on top of the back stack.
 */
package app.groupselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import app.admin.homepage.SnackbarFragment
import app.alarm.ui.ResidentTagsFragment
import app.icons.SupportMenuActions
import app.model.Group
import app.resident.ResidentEditViewModel
import app.ui.binding.AdminGroupSelectionBinding
import ch.nornetor.motica.care.R
import ch.nornetor.moticacare.SelectFragment
import login.groupselection.GroupSelectionViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.resident.ResidentSummaryFragment

class GroupSelectionFragment: SnackbarFragment() {

    /**
     * Scoped to this fragment, so the group list is loaded per screen instance.
     */
    private val groupViewModel: GroupSelectionViewModel by viewModel()

    /**
     * Activity-scoped, so the resident and the groups set here are shared with the next step.
     */
    private val selectionViewModel: ResidentEditViewModel by activityViewModel()

    private lateinit var adminGroupSelectionBinding: AdminGroupSelectionBinding

    /**
     * Created once per fragment instance, so later emissions and onNextClick all reach the same
     * child.
     */
    private val selectFragment = SelectFragment()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        adminGroupSelectionBinding = AdminGroupSelectionBinding.inflate(inflater, container, false)
        return adminGroupSelectionBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val resident = selectionViewModel.resident
        adminGroupSelectionBinding.header.title.text = resident?.name
        // An id of -1 picks the login group-selection title; any other id, or a null resident,
        // picks the resident-edit groups title.
        adminGroupSelectionBinding.header.suptitle.text =
            if (resident?.id == -1) getString(R.string.TRANSLATION_LOGIN_GROUP_SELECTION) else getString(
                R.string.TRANSLATION_NEWAPP_RESIDENT_EDIT_GROUPS_HEADER
            )
        adminGroupSelectionBinding.header.icon.setImageResource(R.drawable.icon_group_inverse)

        // Next starts disabled at half opacity until the child calls onTertiaryAction.
        adminGroupSelectionBinding.bottomNav.nextButton.isEnabled = false
        (adminGroupSelectionBinding.bottomNav.nextButton.parent as CardView).alpha = 0.5f

        // Captured once at view creation; a null resident or null group list gives an empty
        // preselection.
        val t: List<Group> = resident?.groups ?: emptyList()
        groupViewModel.groups.observe(viewLifecycleOwner) {
            it.data?.let { c ->
                val fragment = selectFragment
                // Preselected groups come from the resident, and the full list comes from the
                // first emission that carries data; later ones keep the list already added.
                if (!fragment.isAdded) {
                    fragment.arguments = Bundle().apply {
                        // Bundle has no list type for these objects, so both lists are passed as
                        // Group arrays through putSerializable.
                        putSerializable("selected_list", t.toTypedArray<Group?>())
                        putSerializable("all_element_list", c.toTypedArray<Group?>())
                        putInt("type_adapter", 1)
                    }
                    this@GroupSelectionFragment.childFragmentManager.beginTransaction().apply {
                        add(
                            R.id.selectGroupFragment,
                            fragment,
                            "GroupSelectionFragment"
                        )
                        commit()
                    }
                }
                // This runs on every emission with data, including emissions after the child is
                // already added.
                fragment.setSelectionListener(object : SupportMenuActions {
                    // Disables and dims next again.
                    override fun onPrimaryAction() {
                        adminGroupSelectionBinding.bottomNav.nextButton.isEnabled = false
                        (adminGroupSelectionBinding.bottomNav.nextButton.parent as CardView).alpha = 0.5f
                    }

                    override fun onSecondaryAction() {

                    }

                    // Enables next at full opacity; the secondary and quaternary callbacks do
                    // nothing.
                    override fun onTertiaryAction() {
                        adminGroupSelectionBinding.bottomNav.nextButton.isEnabled = true
                        (adminGroupSelectionBinding.bottomNav.nextButton.parent as CardView).alpha = 1f
                    }

                    override fun onQuaternaryAction() {

                    }

                })
            }
        }

        adminGroupSelectionBinding.bottomNav.previousButton.setOnClickListener {
            onBackClick(it)
        }
        adminGroupSelectionBinding.bottomNav.nextButton.setOnClickListener {
            onNextClick(it)
        }

    }

    /**
     * Pops the activity's back stack; yields null when the fragment is detached.
     */
    private fun onBackClick(view: View): Unit? =
        activity?.supportFragmentManager?.popBackStack()

    private fun onNextClick(view: View) {
        // The cast is unchecked and relies on the child returning the Group objects it was given.
        selectionViewModel.setGroups(selectFragment.getSelectedElements().toList() as List<Group>)
        val next =
            if (selectionViewModel.resident?.id == -1) ResidentTagsFragment() else ResidentSummaryFragment()
        // Passes this fragment's arguments unchanged to the next step.
        next.arguments = arguments
        // add, not replace, keeps this fragment beneath the next one, and addToBackStack lets back
        // return here; nothing happens when the fragment is detached.
        activity?.supportFragmentManager?.beginTransaction()?.add(
            R.id.full_screen,
            next
        )
            ?.addToBackStack(null)
            ?.commit()
    }
}
