/*
 * Lists residents for selection and, once one is tapped, loads the data the chosen task needs and
 * moves to the matching screen. The arguments Bundle given to this fragment decides the task. Its
 * keys pick both the header title and which load-and-navigate branch runs, and the same Bundle is
 * handed on to the next screen. Loaded results are stored in an activity-scoped edit view model
 * before each replace transaction, so the next fragment sharing that activity can read them. The
 * archive task instead opens a confirmation dialog whose confirm button archives through the same
 * view model and then shows a success screen.
 */
package app.resident.selection

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.admin.homepage.ArchiveDialogFragment
import app.core.Status
import app.groupselection.GroupSelectionFragment
import app.model.Resident
import app.model.Resident2
import app.resident.ResidentEditViewModel
import app.resident2.ResidentInfoFragment
import app.resident2.ResidentSettingsFragment
import app.residentaccess.ResidentAccessFragment
import app.alarm.ui.ResidentTagsFragment
import app.ui.binding.UserSelectionBinding
import ui.resident.ResidentSuccessFragment
import ui.resident.ResidentSummaryFragment
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class ResidentSelectionFragment : Fragment() {

    /**
     * Scoped to this fragment; it supplies the loading flag, the filtered list and the search
     * query used in onViewCreated.
     */
    private val residentViewModel: ResidentSelectionViewModel by viewModel()
    /**
     * Scoped to the activity rather than the fragment, so the resident stored here survives the
     * replace transaction and is shared with other fragments that get it from the same activity.
     */
    private val selectionViewModel: ResidentEditViewModel by viewModel(ownerProducer = { requireActivity() })
    /**
     * Assigned in onCreateView; because it is lateinit, reading it before that throws.
     */
    private lateinit var userSelectionBinding: UserSelectionBinding

    /**
     * Created with the fragment, before any view exists; the list view receives it in
     * onViewCreated, and taps are routed on to loadEdition.
     */
    private val adapter = ResidentListAdapter(
        object : ResidentListAdapter.ResidentClickListener {
            override fun onResidentClick(item: Resident2) {
                onResidentClicked(item)
            }
        }
    )

    private fun onResidentClicked(item: Resident2) {
        loadEdition(item)
    }

    /**
     * Each open...Screen method follows this pattern: it replaces the whole full_screen container,
     * forwards this fragment's own arguments Bundle so the next screen sees the same task keys,
     * and adds the transaction to the back stack so Back returns to this list. If activity is
     * null, nothing happens.
     */
    private fun openMainFragment() {
        activity?.supportFragmentManager?.run {
            this.beginTransaction()
                .replace(R.id.full_screen, ResidentAccessFragment().apply {
                    this.arguments = this@ResidentSelectionFragment.arguments
                })
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * The dialog is told it concerns archiving and whose name to show; confirm is wired to the
     * listener registered under 2 and cancel to the one under 1.
     */
    private fun showArchiveDialog(resident: Resident) {
        val archiveDialog = ArchiveDialogFragment().apply {
            this.arguments = Bundle().apply {
                putBoolean("RESIDENT_ARCHIVED", true)
                putString("RESIDENT_DISPLAYNAME", resident.displayName)
            }
            // The target is whatever fragment sits in main_fragment of the parent manager, with
            // request code 1; if no fragment is found there, the target is null.
            this.setTargetFragment(
                this@ResidentSelectionFragment.parentFragmentManager.findFragmentById(R.id.main_fragment),
                1
            )

            this.setButtonListener(2) { view -> onArchiveConfirmed(resident, this, view) }
            this.setButtonListener(1) { view -> onArchiveCancelled(this, view) }
        }
        archiveDialog.show(parentFragmentManager, "ArchiveDialog")
    }

    /**
     * Only SUCCESS closes the dialog and moves on; on ERROR a toast is shown and the dialog stays
     * open, and any other status is ignored. The observer is tied to this fragment's lifecycle,
     * not the dialog's.
     */
    private fun onArchiveConfirmed(resident: Resident, dialog: ArchiveDialogFragment, view: View) {
        selectionViewModel.archiveResident(resident).observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    dialog.dismiss()

                    // The success screen gets the same name and archived flag as the dialog, not
                    // this fragment's arguments.
                    val successFragment = ResidentSuccessFragment().apply {
                        this.arguments = Bundle().apply {
                            putString("RESIDENT_DISPLAYNAME", resident.displayName)
                            putBoolean("RESIDENT_ARCHIVED", true)
                        }
                    }

                    activity?.supportFragmentManager?.run {
                        this.beginTransaction()
                            .replace(R.id.full_screen, successFragment)
                            .addToBackStack(null)
                            .commit()
                    }
                }
                Status.ERROR -> {
                    Toast.makeText(
                        context,
                        getString(R.string.TRANSLATION_NEWAPP_TOAST_ERROR_ARCHIVE_FAILED),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                else -> {}
            }
        }
    }

    private fun onArchiveCancelled(dialog: ArchiveDialogFragment, view: View) {
        dialog.dismiss()
    }

    private fun openCareScreen() {
        activity?.supportFragmentManager?.run {
            this.beginTransaction()
                .replace(R.id.full_screen, GroupSelectionFragment().apply {
                    this.arguments = this@ResidentSelectionFragment.arguments
                })
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Opens ResidentSettingsFragment. It is reached from the SETTING_EDITION_TAG branch.
     */
    private fun openSettingScreen() {
        activity?.supportFragmentManager?.run {
            this.beginTransaction()
                .replace(R.id.full_screen, ResidentSettingsFragment().apply {
                    this.arguments = this@ResidentSelectionFragment.arguments
                })
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Opens ResidentInfoFragment. It is reached from the INFO_EDITION_TAG branch.
     */
    private fun openInfoScreen() {
        activity?.supportFragmentManager?.run {
            this.beginTransaction()
                .replace(R.id.full_screen, ResidentInfoFragment().apply {
                    this.arguments = this@ResidentSelectionFragment.arguments
                })
                .addToBackStack(null)
                .commit()
        }
    }

    private fun openProfileScreen() {
        activity?.supportFragmentManager?.run {
            this.beginTransaction()
                .replace(R.id.full_screen, ResidentSummaryFragment().apply {
                    this.arguments = this@ResidentSelectionFragment.arguments
                })
                .addToBackStack(null)
                .commit()
        }
    }

    private fun openEditorScreen() {
        activity?.supportFragmentManager?.run {
            this.beginTransaction()
                .replace(R.id.full_screen, ResidentTagsFragment().apply {
                    this.arguments = this@ResidentSelectionFragment.arguments
                })
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Pops the latest back stack entry of the activity's fragment manager; with an empty back
     * stack nothing is popped.
     */
    private fun goBack(view: View) {
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Converts the list item into a Resident that carries only id, names, room and picture; each
     * branch then fills in the part its screen needs. Keys are tested in the order written and
     * only the first match runs, so a Bundle holding both GROUP_EDITION and ARCHIVE loads groups
     * and never shows the dialog. With null arguments or no known key, a tap does nothing.
     */
    private fun loadEdition(item: Resident2) {
        val resident = Resident(
            id = item.personId,
            name = item.personName,
            firstName = item.firstName,
            lastName = item.lastName,
            roomNumber = item.roomName,
            pictureUrl = item.personPictureUrl
        )

        // The argument key set by the caller decides which editor is opened for the chosen resident
        arguments?.run {
            when {
                this.containsKey("GROUP_EDITION") -> {
                    // A null group list becomes empty, so the care screen is always given a list.
                    selectionViewModel.loadResidentGroups(resident).observe(this@ResidentSelectionFragment) {
                        // In every branch only SUCCESS stores a resident and navigates; loading
                        // and error statuses fall into else and leave the user on the list with no
                        // message.
                        when (it.status) {
                            Status.SUCCESS -> {
                                selectionViewModel.resident = resident.copy(groups = it.data ?: emptyList())

                                openCareScreen()
                            }
                            else -> {}
                        }
                    }
                }
                this.containsKey("INFO_EDITION_TAG") -> {
                    // Info and profile both load the admin resident by id and replace the stored
                    // resident wholesale, unlike the branches that copy results onto the partial
                    // resident.
                    selectionViewModel.loadAdminResident(resident.id).observe(this@ResidentSelectionFragment) {
                        when (it.status) {
                            Status.SUCCESS -> {
                                selectionViewModel.resident = it.data
                                openInfoScreen()
                            }
                            else -> {}
                        }
                    }
                }
                this.containsKey("SETTING_EDITION_TAG") -> {
                    // Settings load by id through loadResidentInfos, and the result likewise
                    // replaces the stored resident entirely.
                    selectionViewModel.loadResidentInfos(resident.id).observe(this@ResidentSelectionFragment) {
                        when (it.status) {
                            Status.SUCCESS -> {
                                selectionViewModel.resident = it.data
                                openSettingScreen()
                            }
                            else -> {}
                        }
                    }
                }
                this.containsKey("TAG_EDITION") -> {
                    selectionViewModel.loadResidentTags(resident).observe(this@ResidentSelectionFragment) {
                        when (it.status) {
                            Status.SUCCESS -> {
                                // Only tags, main tag and smartwatches are taken from the
                                // response; when data is null no resident is stored here, and the
                                // tag screen still opens.
                                it.data?.run {
                                    selectionViewModel.resident =
                                        resident.copy(
                                            tags = this.tags,
                                            mainTagId = this.mainTagId,
                                            smartwatches = this.smartwatches,
                                        )
                                }

                                openEditorScreen()
                            }
                            else -> {}
                        }
                    }
                }
                this.containsKey("ACCESS_EDITION") -> {
                    selectionViewModel.loadResidentAccess(resident).observe(this@ResidentSelectionFragment) {
                        when (it.status) {
                            Status.SUCCESS -> {
                                // Access rights are copied onto the partial resident, and then the
                                // access screen opens via openMainFragment.
                                selectionViewModel.resident = resident.copy(accessRights = it.data)
                                openMainFragment()
                            }
                            else -> {}
                        }
                    }
                }
                this.containsKey("PROFIL_TAG") -> {
                    selectionViewModel.loadAdminResident(resident.id).observe(this@ResidentSelectionFragment) {
                        when (it.status) {
                            Status.SUCCESS -> {
                                selectionViewModel.resident = it.data
                                openProfileScreen()
                            }
                            else -> {}
                        }
                    }
                }
                // Archiving loads nothing first, so the dialog and archiveResident receive only
                // the fields built above.
                this.containsKey("ARCHIVE") -> {
                    showArchiveDialog(resident)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to container here; the fragment manager adds the returned root
        // itself.
        userSelectionBinding = UserSelectionBinding.inflate(inflater, container, false)
        return userSelectionBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        userSelectionBinding.staffList.adapter = adapter

        // The resident list is bound only after loadingState emits true; until then the adapter
        // keeps its initial contents.
        residentViewModel.loadingState.observe(viewLifecycleOwner) {
            if (it) {
                // A null list is shown as an empty one.
                residentViewModel.filteredResidents.observe(viewLifecycleOwner) { residentData ->
                    adapter.residents = residentData ?: emptyList()
                }
            }
        }

        userSelectionBinding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke pushes the whole current text, not just the change, into
                // searchQuery.
                residentViewModel.searchQuery.value = s.toString()
            }

        })

        // Title keys are checked in their own order, PROFIL_TAG then ARCHIVE. Every other task,
        // and a null arguments Bundle, falls back to the edit title.
        val titleId = arguments?.run {
            when {
                this.containsKey("PROFIL_TAG") -> {
                    R.string.TRANSLATION_NEWAPP_ADMIN_RESIDENT_VIEW_TOPBAR_TITLE
                }
                this.containsKey("ARCHIVE") -> {
                    R.string.TRANSLATION_NEWAPP_ADMIN_RESIDENT_SELECT_TO_ARCHIVE
                }
                else -> {
                    R.string.TRANSLATION_NEWAPP_ADMIN_RESIDENT_EDIT_TOPBAR_TITLE
                }
            }
        } ?: R.string.TRANSLATION_NEWAPP_ADMIN_RESIDENT_EDIT_TOPBAR_TITLE

        userSelectionBinding.userSelectionHeaderTitle.text = getString(titleId)

        userSelectionBinding.bottomNav.previousButton.setOnClickListener {
            goBack(it)
        }

        // The next button is hidden because tapping a resident already navigates.
        userSelectionBinding.bottomNav.nextButtonCardWrapper.visibility = View.GONE
    }
}
