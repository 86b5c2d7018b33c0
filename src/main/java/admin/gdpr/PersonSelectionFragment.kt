/*
 * Lists persons for an admin to pick one, then either generates a report for that person or, in
 * the forget mode set by the ARCHIVED_PERSON argument, asks for confirmation in a dialog and runs
 * the forget request. Search text and archive toggles go to PersonSelectionViewModel, which
 * re-filters its cached lists and publishes the result through filteredPersons into
 * PersonsAdapter. Once the view model posts archivedOnly as true after loading, the fragment
 * starts observing the filtered list and, in forget mode, switches to archived persons. Request
 * results arrive as Resource LiveData: success opens ReportProgressFragment and error shows a
 * toast.
 */
package admin.gdpr

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.core.Status
import app.model.Person
import app.repository.MailboxSync
import app.report.ReportProgressFragment
import app.ui.binding.GdprUserSelectionBinding
import ch.nornetor.motica.care.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PersonSelectionFragment : Fragment() {

    /**
     * Assigned in onCreateView; every other method here reads it, so none of them may run before
     * the view exists.
     */
    private lateinit var gdprUserSelectionBinding: GdprUserSelectionBinding

    /**
     * Tracks the archive checkbox by flipping on each click rather than reading the checkbox
     * state; it starts false to match the view model's initial applyFilter(false).
     */
    private var archivedMode = false

    private val viewModel: PersonSelectionViewModel by viewModel()
    private val reportRepository: MailboxSync by inject()

    /**
     * Built with the fragment, so each tap on a row reaches onPersonSelected, which chooses
     * between the report path and the forget path.
     */
    private val adapter = PersonsAdapter(
            object : PersonsAdapter.OnPersonClickListener {
                override fun onPersonClick(item: Person) = onPersonSelected(item)
            }
    )

    private fun onPersonSelected(person: Person) {
        val forgetMode = arguments?.getBoolean("ARCHIVED_PERSON", false)!!

        // Forget path: dialog button 1 only closes the dialog, and button 2 starts the forget
        // request for this person.
        if (forgetMode) {
            val newFragm = ArchiveDialogFragment()
            newFragm.also {
                val b = Bundle()
                b.putBoolean("ARCHIVED_PERSON", true)
                b.putString("STAFF_DISPLAYNAME", person.name)
                it.arguments = b
                it.setTargetFragment(parentFragmentManager.findFragmentById(R.id.main_fragment), 1)

                it.setButtonListener(1) { _ ->
                    it.dismiss()
                }
                it.setButtonListener(2) { button ->
                   button.isEnabled = false
                   viewModel.forgetPerson(person.id).observe(this) {
                       when (it.status) {
                           Status.SUCCESS -> {
                               // On success the progress view opens, the dialog closes and both
                               // person lists are fetched again through loadPersons.
                               it.data?.let { report ->
                                   ReportProgressFragment(report).show(
                                        parentFragmentManager,
                                        null
                                   )
                                    newFragm.dismiss()
                                   viewModel.loadPersons()
                               }
                           }
                           Status.ERROR -> {
                               button.isEnabled = true
                               Toast.makeText(
                                       context,
                                       getString(R.string.error_report_generation),
                                       Toast.LENGTH_LONG
                               ).show()
                           }
                           else -> {}
                       }
                   }
                }
                it.show(
                        parentFragmentManager,
                        /* tag = */ "GDPRConfirmRightToBeForgottenDialog"
                )
            }
        } else {
            // Report path: success opens the progress view and pops this screen off the activity
            // back stack; statuses other than SUCCESS and ERROR are ignored.
            viewModel.generateReport(person.id).observe(this) {
                if (it.status == Status.SUCCESS) {
                    it.data?.let { report ->
                        ReportProgressFragment(report).show(
                                parentFragmentManager,
                                null
                        )
                    }
                    activity?.supportFragmentManager?.popBackStack()
                } else if (it.status == Status.ERROR) {
                    Toast.makeText(
                            context,
                            getString(R.string.error_report_generation),
                            Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    private fun observeArchivedFlag() {
        // archivedOnly is first posted true when loadPersons finishes, so the list observer is
        // attached only after both lists exist; until then the adapter shows nothing.
        viewModel.archivedOnly.observe(viewLifecycleOwner) { archivedFlag ->
            if (archivedFlag) {
                viewModel.filteredPersons.observe(viewLifecycleOwner) { persons ->
                    adapter.persons = persons
                }
            }
        }
    }

    private fun toggleArchivedMode() {
        // Example: the first click turns archivedMode from false to true, so applyFilter(true)
        // swaps in the archived list and the adapter shows its archived icon; a second click
        // restores the active list.
        archivedMode = !archivedMode

        viewModel.applyFilter(archivedMode)
        adapter.showArchivedIcon = archivedMode
    }

    private fun setupButtons() {
        with(gdprUserSelectionBinding) {
            // The filter panel starts hidden, and the filter button toggles it between GONE and
            // VISIBLE.
            filters.visibility = View.GONE

            filterButton.setOnClickListener {
                filters.visibility = if (filters.isVisible) View.GONE else View.VISIBLE
            }

            archivedFilterCheckbox.setOnClickListener {
                toggleArchivedMode()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        gdprUserSelectionBinding = GdprUserSelectionBinding.inflate(inflater, container, false)
        return gdprUserSelectionBinding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(gdprUserSelectionBinding) {
           staffList.adapter = adapter
        }

        // Defaults to false when the fragment has no arguments.
        val forgetMode = arguments?.getBoolean("ARCHIVED_PERSON") ?: false

        setupButtons()
        observeArchivedFlag()

        gdprUserSelectionBinding.searchEditText.addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        // Each edit pushes the full text into searchQuery, which re-runs the
                        // filter over the current visible list; cleared text gives an empty
                        // string, not null.
                        viewModel.searchQuery.value = editable?.toString()
                    }

                    override fun beforeTextChanged(
                            charSequence: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                    ) {
                    }

                    override fun onTextChanged(
                            charSequence: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                    ) {
                    }
                }
        )
        // Header title: PROFIL_TAG wins over LABEL_EDITION, which wins over forget mode; only the
        // presence of the first two keys is checked, not their values.
        if (arguments?.containsKey("PROFIL_TAG") == true) {
            gdprUserSelectionBinding.userSelectionHeaderTitle.setText(
                    getString(R.string.TRANSLATION_NEWAPP_ADMIN_CONTACT_SELECT_TO_VIEW)
            )
        } else if (arguments?.containsKey("LABEL_EDITION") == true) {
            gdprUserSelectionBinding.userSelectionHeaderTitle.setText(
                getString(R.string.TRANSLATION_NEWAPP_ADMIN_LABEL_ASSIGN_LABELS_TO_CONTACT_PICK_CONTACTS_TITLE)
            )
        } else if (forgetMode) {
            gdprUserSelectionBinding.userSelectionHeaderTitle.setText(
                    getString(R.string.TRANSLATION_NEWAPP_ADMIN_CONTACT_SELECT_TO_DELETE)
            )
            // In forget mode, once loading posts archivedOnly true, the list is forced to archived
            // persons and the filter button hidden, so the filter panel can no longer be opened.
            viewModel.archivedOnly.observe(viewLifecycleOwner) { archivedFlag ->
                if (archivedFlag) {
                    gdprUserSelectionBinding.filterButton.visibility = View.GONE
                    viewModel.applyFilter(true)
                    adapter.showArchivedIcon = true
                }
            }
        } else {
            gdprUserSelectionBinding.userSelectionHeaderTitle.setText(
                    getString(R.string.TRANSLATION_NEWAPP_ADMIN_CONTACT_SELECT_USER_TO_REPORT_GDPR)
            )
        }

        // Back pops the activity's back stack; the next button is hidden because a tap on a person
        // starts the action.
        gdprUserSelectionBinding.bottomNav.previousButton.setOnClickListener { activity?.supportFragmentManager?.popBackStack() }

        // hide this bottom bar element
        gdprUserSelectionBinding.bottomNav.nextButtonCardWrapper.visibility = View.GONE
    }
}
