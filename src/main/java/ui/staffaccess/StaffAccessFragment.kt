/*
 * Shows the access rights of the staff member held in AdminStaffViewModel and lets the user move
 * back or on to the summary screen. The screen is set up inside an observer of hasRight, and each
 * emitted value builds a fresh adapter whose editability follows that value. Rights come from the
 * staff record, or from the defaults when the record has none. Next writes the adapter's rights
 * back to the view model before opening the summary.
 */
package ui.staffaccess

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.admin.homepage.SnackbarFragment
import app.residentaccess.AccessRightsAdapter
import app.staff.ui.StaffSummaryFragment
import app.ui.binding.StaffAccessBinding
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import staff.AdminStaffViewModel

class StaffAccessFragment : SnackbarFragment() {

    /**
     * Scoped to the activity, so fragments in the same activity share this instance and its staff
     * record.
     */
    private val viewModel by activityViewModel<AdminStaffViewModel>()
    private lateinit var staffAccessBinding: StaffAccessBinding
    private lateinit var viewAdapter: AccessRightsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        staffAccessBinding = StaffAccessBinding.inflate(inflater, container, false)

        return staffAccessBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Everything below reruns on each emission, replacing the adapter and click listeners with
        // new ones bound to the latest flag.
        viewModel
            .hasRight(1246)
            .observe(viewLifecycleOwner) { isSelectorEditable ->
                viewAdapter = AccessRightsAdapter(isSelectorEditable, context)
                staffAccessBinding.accessList.adapter = viewAdapter
                // A null accessRight means nothing has been stored yet, so the defaults are
                // fetched and saved into the view model before the adapter reads the record again;
                // null default data is saved as an empty list.
                if (viewModel.getAdminStaff()?.accessRight == null) {
                    viewModel.getDefaultAccessRights().observe(viewLifecycleOwner) { resource ->
                        viewModel.setAccessRights(resource.data?.toMutableList() ?: mutableListOf())
                        viewAdapter.setAccessRights(viewModel.getAdminStaff()?.accessRight ?: emptyList())
                    }
                } else {
                    viewAdapter.setAccessRights(viewModel.getAdminStaff()?.accessRight ?: emptyList())
                }
                staffAccessBinding.staffAccessTop.title.setText(viewModel.getAdminStaff()?.name)
                // An id of -1 selects the new-access title, and any other id selects the
                // edit-rights header.
                staffAccessBinding.staffAccessTop.suptitle.setText(
                    getString(
                        if (viewModel.getAdminStaff()?.id == -1) {
                            R.string.TRANSLATION_NEWAPP_RESIDENT_ACCESS_TITLE
                        } else {
                            R.string.TRANSLATION_NEWAPP_RESIDENT_EDIT_ACCESS_RIGHTS_HEADER
                        }
                    )
                )
                staffAccessBinding.staffAccessTop.icon.setImageResource(R.drawable.icon_lock_inverse)
                staffAccessBinding.staffAccessBottom.previousButton.setOnClickListener {
                    activity?.supportFragmentManager?.popBackStack()
                }

                staffAccessBinding.staffAccessBottom.nextButton.setOnClickListener {
                    // Copies the adapter's current rights, including any edits, into the view
                    // model before the summary screen is opened.
                    viewModel.setBadges(viewAdapter.getAccessRights())
                    activity?.supportFragmentManager?.let {
                        // The summary receives this fragment's own arguments unchanged.
                        val newFragment =
                            StaffSummaryFragment().apply { arguments = this@StaffAccessFragment.arguments }
                        val transaction = it.beginTransaction()
                        // Adding rather than replacing keeps this screen under the summary, and
                        // the back-stack entry lets Back remove the summary and return here.
                        transaction.add(R.id.full_screen, newFragment)
                            .addToBackStack(null)
                            .commit()
                    }
                }
            }
    }
}
