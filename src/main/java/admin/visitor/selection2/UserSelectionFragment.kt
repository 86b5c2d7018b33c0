/*
 * Lists visitors through a search use case, and on a tap routes by the key the arguments hold.
 * ARCHIVE opens a confirm dialog. An edition key picks the editor fragment, and any other bundle
 * does nothing. Before opening the editor, the full admin visitor is loaded into the
 * activity-scoped view model. When tags or access rights are edited, they come from a second
 * request. The editor then replaces the full-screen container and receives this fragment's own
 * arguments.
 */
package admin.visitor.selection2

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import admin.visitor.selection.AdminVisitorResidentSelectionFragment
import app.admin.homepage.ArchiveDialogFragment
import app.visitorsummary.VisitorSummaryFragment
import app.visitorsummary.VisitorSuccessFragment
import app.core.Resource
import app.core.Status
import app.visitortag.VisitorTagFragment
import app.model.AdminVisitor
import app.model.Visitor
import app.ui.binding.UserSelectionBinding
import app.visitor2.AdminVisitorViewModel
import app.visitor3.VisitorAccessFragment
import app.visitor4.VisitorInfoFragment
import app.visitor4.VisitorSettingsFragment
import ch.nornetor.motica.care.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import visitor.SearchVisitorsUseCase

/**
 * The admin's visitor list: picking a visitor loads the part named by the edition key in the
 * arguments (as AdminHomepageFragment sets it) into the activity's AdminVisitorViewModel and opens
 * its editor, or asks to archive the visitor.
 */
class UserSelectionFragment : Fragment() {

    private val searchVisitorsUseCase: SearchVisitorsUseCase by inject()
    /**
     * Shared across the activity's fragments; open stores the picked visitor in it before the
     * editor is shown.
     */
    private val viewModel by activityViewModel<AdminVisitorViewModel>()
    private lateinit var binding: UserSelectionBinding
    /**
     * The current search's LiveData. It is kept so the previous observer can be removed, and late
     * results from an older search no longer replace the list.
     */
    private var results: LiveData<Resource<List<Visitor>>>? = null

    /**
     * Built with the fragment, not the view, so it is reused when the view is recreated.
     */
    private val adapter = VisitorAdapter(object : VisitorAdapter.OnVisitorClickListener {
        override fun onVisitorClicked(visitor: Visitor) {
            loadEdition(visitor)
        }
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UserSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.staffList.adapter = adapter
        // The first search runs with a null keyword, before any text is typed; every keystroke
        // then starts a new one.
        search(null)
        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                search(s.toString())
            }
        })
        // PROFIL_TAG is checked before ARCHIVE. All edition keys share the default title.
        val titleId = when {
            arguments?.containsKey("PROFIL_TAG") == true -> R.string.TRANSLATION_NEWAPP_MAIN_MENU_VISITOR_VIEW
            arguments?.containsKey("ARCHIVE") == true -> R.string.TRANSLATION_NEWAPP_MAIN_MENU_VISITOR_ARCHIVE
            else -> R.string.TRANSLATION_NEWAPP_ADMIN_VISITOR_EDITION_TITLE
        }
        binding.userSelectionHeaderTitle.text = getString(titleId)
        binding.bottomNav.previousButton.setOnClickListener { activity?.supportFragmentManager?.popBackStack() }
        // Rows are chosen by tapping, so the next button is hidden.
        binding.bottomNav.nextButtonCardWrapper.visibility = View.GONE
    }

    private fun search(keyword: String?) {
        results?.removeObservers(viewLifecycleOwner)
        results = searchVisitorsUseCase.searchVisitors(keyword).also { live ->
            live.observe(viewLifecycleOwner) { res -> res.data?.let { adapter.visitors = it } }
        }
    }

    private fun loadEdition(visitor: Visitor) {
        // Without arguments a tap does nothing.
        val args = arguments ?: return
        // ARCHIVE takes precedence over any edition key.
        if (args.containsKey("ARCHIVE")) {
            showArchiveDialog(visitor)
            return
        }
        // The first matching key in this order wins: a bundle with both TAG_EDITION and PROFIL_TAG
        // opens VisitorTagFragment. With no known key the tap is ignored and no request is sent.
        val target: Fragment = when {
            args.containsKey("INFO_EDITION_TAG") -> VisitorInfoFragment()
            args.containsKey("SETTING_EDITION_TAG") -> VisitorSettingsFragment()
            args.containsKey("TAG_EDITION") -> VisitorTagFragment()
            args.containsKey("ACCESS_EDITION") -> VisitorAccessFragment()
            args.containsKey("EDITION_ESCORTED_RESIDENT") -> AdminVisitorResidentSelectionFragment()
            args.containsKey("PROFIL_TAG") -> VisitorSummaryFragment()
            else -> return
        }
        viewModel.getAdminVisitorById(visitor.personId).observe(this) { res ->
            if (res.status == Status.SUCCESS) {
                // A success without data still opens the editor, using a visitor built from the
                // row's id and name.
                var adminVisitor = res.data ?: AdminVisitor(id = visitor.personId, name = visitor.personName)
                // The tag and access parts come from their own requests.
                when {
                    args.containsKey("TAG_EDITION") -> viewModel.getVisitorTags(adminVisitor).observe(this) { tags ->
                        if (tags.status == Status.SUCCESS) {
                            // Only the tag is replaced; if the tag request returns no data, the
                            // tag becomes null.
                            adminVisitor = adminVisitor.copy(tag = tags.data?.tag)
                            open(adminVisitor, target)
                        }
                    }
                    // Failures of the tag or access request show nothing and leave this screen as
                    // it is.
                    args.containsKey("ACCESS_EDITION") -> viewModel.getVisitorAccess(adminVisitor).observe(this) { access ->
                        if (access.status == Status.SUCCESS) open(adminVisitor.copy(accessRight = access.data), target)
                    }
                    else -> open(adminVisitor, target)
                }
            } else if (res.status == Status.ERROR) {
                // Shows the server's message for a failed visitor load.
                Toast.makeText(context, res.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun open(adminVisitor: AdminVisitor, fragment: Fragment) {
        viewModel.adminVisitor = adminVisitor
        // The editor gets this same Bundle, so it sees the same edition key.
        fragment.arguments = arguments
        // Added to the back stack, so back returns to this list.
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.full_screen, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }

    private fun showArchiveDialog(visitor: Visitor) {
        val dialog = ArchiveDialogFragment().apply {
            arguments = Bundle().apply { putString("VISITOR_DISPLAYNAME", visitor.personName) }
        }
        dialog.setButtonListener(1) { dialog.dismiss() }
        // The confirm button stays disabled while the request runs and is re-enabled only on
        // error.
        dialog.setButtonListener(2) { button ->
            button.isEnabled = false
            // Confirming calls getVisitorBadge on a visitor built from the row's id and name; its
            // SUCCESS is treated as archived.
            viewModel.getVisitorBadge(AdminVisitor(id = visitor.personId, name = visitor.personName)).observe(this) {
                if (it.status == Status.SUCCESS) {
                    dialog.dismiss()
                    // On success the dialog closes and the success screen opens with the archived
                    // flag and the visitor's name.
                    activity?.supportFragmentManager?.beginTransaction()
                        ?.replace(R.id.full_screen, VisitorSuccessFragment().apply {
                            arguments = Bundle().apply {
                                putBoolean("VISITOR_ARCHIVED", true)
                                putString("VISITOR_DISPLAYNAME", visitor.personName)
                            }
                        })
                        ?.addToBackStack(null)
                        ?.commit()
                } else if (it.status == Status.ERROR) {
                    button.isEnabled = true
                    Toast.makeText(context, getString(R.string.TRANSLATION_NEWAPP_TOAST_ERROR_ARCHIVE_FAILED), Toast.LENGTH_SHORT).show()
                }
            }
        }
        dialog.show(parentFragmentManager, "ArchiveDialog")
    }
}
