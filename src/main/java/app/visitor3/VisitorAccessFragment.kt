/*
 * Lets an administrator view or edit a visitor's access rights in a list, backed by a view model
 * scoped to the activity. Once the view exists it observes whether the user holds a right, and
 * each answer rebuilds the adapter with that flag and fills the header. The rights come from the
 * visitor already held in the view model or, if none are set, from the defaults, which are first
 * stored in the view model and then shown. Next writes the adapter's rights back to the view model
 * before opening the summary screen on top.
 */
package app.visitor3

import app.residentaccess.AccessRightsAdapter
import app.visitor2.AdminVisitorViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.admin.homepage.SnackbarFragment
import ch.nornetor.motica.care.R
import app.core.Resource
import app.ui.binding.VisitorAccessBinding
import app.model.AccessRight
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.visitorsummary.VisitorSummaryFragment

class VisitorAccessFragment : SnackbarFragment() {
    private lateinit var visitorAccessBinding: VisitorAccessBinding
    private lateinit var viewAdapter: AccessRightsAdapter
    /**
     * Activity-scoped, so the same instance and its adminVisitor are shared with any other
     * fragment of this activity that asks for it.
     */
    private val viewModel: AdminVisitorViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        visitorAccessBinding = VisitorAccessBinding.inflate(inflater, container, false)
        return visitorAccessBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback runs on every emission while the view is alive, so each new answer builds a
        // fresh adapter and reloads the list.
        viewModel.hasRight(1246)
            .observe(viewLifecycleOwner, AccessBindingCallback())
    }

    private inner class AccessBindingCallback : (Boolean) -> Unit {
        override fun invoke(writable: Boolean) {
            // The list has no adapter until the right check answers, and viewAdapter stays
            // uninitialised until then.
            viewAdapter = AccessRightsAdapter(writable, context)
            visitorAccessBinding.accessList.adapter = viewAdapter

            // if no prior access rights are set, load the default access rights
            val adminVisitor = viewModel.adminVisitor
            if (adminVisitor?.accessRight == null) {
                viewModel.getDefaultAccessRights().observe(
                    viewLifecycleOwner,
                    AccessListUpdater(this@VisitorAccessFragment)
                )
            } else {
                viewAdapter.setAccessRights(viewModel.adminVisitor?.accessRight ?: emptyList())
            }

            visitorAccessBinding.topAccess.title.text = viewModel.adminVisitor?.name
            // a visitor with id -1 is a new one and gets the create title
            val admin = viewModel.adminVisitor
            if (admin?.id == -1) {
                visitorAccessBinding.topAccess.suptitle.text = getString(R.string.TRANSLATION_NEWAPP_RESIDENT_ACCESS_TITLE)
            } else {
                visitorAccessBinding.topAccess.suptitle.text =
                    getString(R.string.TRANSLATION_NEWAPP_RESIDENT_EDIT_ACCESS_RIGHTS_HEADER)
            }
            visitorAccessBinding.topAccess.icon.setImageResource(R.drawable.icon_lock_inverse)

            visitorAccessBinding.bottomAccess.previousButton.setOnClickListener { navigateBack(this@VisitorAccessFragment, it) }

            visitorAccessBinding.bottomAccess.nextButton.setOnClickListener {
                navigateToFullScreen(
                    this@VisitorAccessFragment,
                    it
                )
            }
        }
    }

    /**
     * A nested class that holds the fragment explicitly and reaches its private viewModel and
     * viewAdapter; it is only registered from AccessBindingCallback, after the adapter exists.
     */
    private class AccessListUpdater(private val fragment: VisitorAccessFragment) : (Resource<List<AccessRight>>) -> Unit {
        /**
         * A null data payload stores an empty list; the adapter then reads back the view model's
         * copy, and it also gets an empty list if adminVisitor is null.
         */
        override fun invoke(result: Resource<List<AccessRight>>) {
            // set the access rights from the result to the adminVisitor
            fragment.viewModel.setAccessRights(result.data?.toMutableList() ?: arrayListOf())
            // get the corresponding AccessRights from the viewModels adminVisitor
            fragment.viewAdapter.setAccessRights(fragment.viewModel.adminVisitor?.accessRight ?: emptyList())
        }

    }

    private fun navigateBack(fragment: VisitorAccessFragment, it: View) {
        // Pops the top back stack entry, which returns to the screen that added this one.
        fragment.activity?.supportFragmentManager?.popBackStack()
    }

    private fun navigateToFullScreen(fragment: VisitorAccessFragment, it: View) {
        // Stored before the transaction so the summary finds the edited rights in the shared view
        // model.
        fragment.viewModel.setVisitedResidents(fragment.viewAdapter.getAccessRights())
        // add keeps this fragment beneath the summary and addToBackStack lets back return here;
        // the summary receives this fragment's own arguments bundle.
        fragment.activity?.supportFragmentManager
            ?.beginTransaction()
            ?.add(R.id.full_screen, VisitorSummaryFragment().apply {
                arguments = fragment.arguments
            })
            ?.addToBackStack(null)
            ?.commit()
    }
}
