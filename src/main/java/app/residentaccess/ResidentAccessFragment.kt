/*
 * Shows a resident's access rights as one step of a multi-screen flow, reading the resident from a
 * ResidentEditViewModel shared across the activity. The screen is set up only after the view model
 * reports whether right 1246 is held, and that flag is passed to the AccessRightsAdapter. If the
 * resident has no rights yet, defaults are loaded first. On "next", the adapter's edited rights
 * are written back to the view model before the summary screen opens.
 */
package app.residentaccess

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.admin.homepage.SnackbarFragment
import app.resident.ResidentEditViewModel
import app.ui.binding.ResidentAccessBinding
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.resident.ResidentSummaryFragment

class ResidentAccessFragment : SnackbarFragment() {

    /**
     * Scoping to the activity gives every fragment of that activity the same view model instance,
     * so the resident being edited persists across screens.
     */
    private val viewModel: ResidentEditViewModel by viewModel(ownerProducer = { requireActivity() })

    private lateinit var residentAccessBinding: ResidentAccessBinding
    private lateinit var viewAdapter: AccessRightsAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        residentAccessBinding = ResidentAccessBinding.inflate(inflater, container, false)
        return residentAccessBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is rebuilt each time right 1246 is resolved
        viewModel.hasRight(1246).observe(viewLifecycleOwner) { canCustomize ->
            viewAdapter = AccessRightsAdapter(canCustomize, context)

            residentAccessBinding.accessListRecyclerView.adapter = viewAdapter

            // Defaults are first stored in the view model and then read back from it, so the
            // adapter and the resident hold the same list. A response without data becomes an
            // empty list.
            if (viewModel.resident?.accessRights == null) {
                viewModel.loadDefaultAccessRights().observe(viewLifecycleOwner) { accessRights ->
                    viewModel.setAccessRights(accessRights.data?.toMutableList() ?: mutableListOf())
                    viewAdapter.setAccessRights(viewModel.resident?.accessRights ?: listOf())
                }
            } else {
                viewAdapter.setAccessRights(viewModel.resident?.accessRights ?: listOf())
            }

            residentAccessBinding.residentAccessTop.title.text = viewModel.resident?.name
            // A residentType of -1 shows the access title. Any other value, including a null
            // resident, shows the edit header.
            residentAccessBinding.residentAccessTop.suptitle.text = if (viewModel.resident?.residentType == -1) {
                getString(R.string.TRANSLATION_NEWAPP_RESIDENT_ACCESS_TITLE)
            } else {
                getString(R.string.TRANSLATION_NEWAPP_RESIDENT_EDIT_ACCESS_RIGHTS_HEADER)
            }
            residentAccessBinding.residentAccessTop.icon.setImageResource(R.drawable.icon_lock_inverse)

            residentAccessBinding.residentAccessBottom.previousButton.setOnClickListener {
                activity?.supportFragmentManager?.popBackStack()
            }

            residentAccessBinding.residentAccessBottom.nextButton.setOnClickListener {
                // Saving before navigating means the next screen sees the rights as edited here.
                viewModel.setAccessRightsList(viewAdapter.getAccessRights())
                activity?.supportFragmentManager?.run {
                    // Using add keeps this fragment underneath, and addToBackStack lets the
                    // summary's back navigation return to it. This fragment's arguments are passed
                    // on unchanged.
                    beginTransaction()
                        .add(
                            R.id.full_screen,
                            ResidentSummaryFragment().apply { arguments = this@ResidentAccessFragment.arguments }
                        )
                        .addToBackStack(null)
                        .commit()
                }
            }
        }
    }
}
