/*
 * Lets the user choose the residents a visitor escorts, working on the visitor held in the
 * activity-scoped `AdminVisitorViewModel`. Once the residents load, a `SelectFragment` child is
 * added with all residents, and the ones already in the visitor's `residentIds` are preselected.
 * Pressing next writes the chosen ids back to the visitor and opens either the summary or the tag
 * step.
 */
package admin.visitor.selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.model.Resident2
import app.ui.binding.AdminVisitorResidentSelectionBinding
import app.visitor2.AdminVisitorViewModel
import app.visitorsummary.VisitorSummaryFragment
import app.visitortag.VisitorTagFragment
import base.BaseFragment
import ch.nornetor.motica.care.R
import ch.nornetor.moticacare.SelectFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Fragment for selecting the residents escorted by a visitor
 */
class AdminVisitorResidentSelectionFragment : BaseFragment() {

    private lateinit var adminVisitorResidentSelectionBinding: AdminVisitorResidentSelectionBinding
    private val viewModel by activityViewModel<AdminVisitorViewModel>()
    private val selectFragment = SelectFragment()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        adminVisitorResidentSelectionBinding = AdminVisitorResidentSelectionBinding.inflate(inflater, container, false)
        return adminVisitorResidentSelectionBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Next stays disabled until the residents arrive and the child list exists, so
        // `onNextClick` cannot read an empty selector.
        adminVisitorResidentSelectionBinding.bottomNav.nextButton.isEnabled = false
        adminVisitorResidentSelectionBinding.adminVisitorResidentHeader.suptitle.text = getString(R.string.TRANSLATION_NEWAPP_ADMIN_VISITOR_SELECT_ESCORTED_RESIDENTS_TITLE)

        viewModel.getAllResidents().observe(
            viewLifecycleOwner,
            { residents ->
                residents.data?.let { all ->
                    val selected = all.filter { viewModel.adminVisitor?.residentIds?.contains(it.personId) == true }
                    // The LiveData can emit again; this check keeps the child from being added
                    // twice, so its arguments come from the first emission only.
                    if (!selectFragment.isAdded) {
                        selectFragment.arguments = Bundle().apply {
                            putSerializable("selected_list", selected.toTypedArray())
                            putSerializable("all_element_list", all.toTypedArray())
                            putInt("type_adapter", 5)
                        }
                        childFragmentManager.beginTransaction().apply {
                            add(R.id.selectResidentFragment, selectFragment, "ResidentSelectionFragment")
                            commit()
                        }
                    }
                    adminVisitorResidentSelectionBinding.bottomNav.nextButton.isEnabled = true
                }
            }
        )

        adminVisitorResidentSelectionBinding.bottomNav.previousButton.setOnClickListener(this::onBackClick)
        adminVisitorResidentSelectionBinding.bottomNav.nextButton.setOnClickListener(this::onNextClick)
    }

    private fun collectSelectedResidents() {
        // Replaces the visitor's resident ids with the chosen ones; a null visitor stays null.
        val selectedResidents = selectFragment.getSelectedElements() as List<Resident2>
        viewModel.adminVisitor = viewModel.adminVisitor?.copy(residentIds = selectedResidents.map { it.personId })
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onBackClick(v: View) {
        // Returns to the previous step on the activity's back stack.
        activity?.supportFragmentManager?.popBackStack()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onNextClick(v: View) {
        collectSelectedResidents()

        val bundle = arguments
        activity?.let {
            val trans = it.supportFragmentManager.beginTransaction()
            // Only the presence of the key is checked: when editing from the summary, the flow
            // goes back to the summary; otherwise it continues to the tag step.
            val nextFragment = if (bundle != null && bundle.containsKey("EDITION_ESCORTED_RESIDENT")) {
                VisitorSummaryFragment()
            }
            else {
                VisitorTagFragment()
            }
            // The same arguments are passed on, so the editing flag reaches the next screen.
            nextFragment.arguments = arguments
            // Putting the transaction on the back stack lets the next screen's back action return
            // here.
            trans.replace(R.id.full_screen, nextFragment).addToBackStack(null).commit()
        }
    }
}
