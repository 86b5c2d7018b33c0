/*
 * Lists the site's staff, narrows the list with the search box and, on a tap, builds an AdminStaff
 * from the picked row, loads the data that the fragment's argument keys ask for through the
 * activity-scoped AdminStaffViewModel, stores it with setAdminStaff and opens the matching editor
 * in the full_screen container, or asks to archive the person instead. The same argument keys pick
 * the header title and the action, and the whole arguments Bundle is handed on to the opened
 * editor. Because the staff is stored in a view model scoped to the activity, it stays reachable
 * after this fragment is replaced.
 */
package app.adminstaff2

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.admin.homepage.ArchiveDialogFragment
import app.core.Resource
import app.core.Status
import app.model.AdminStaff
import app.model.Staff
import app.staff.tag.StaffTagFragment
import app.staff.ui.StaffSuccessFragment
import app.staff.ui.StaffSummaryFragment
import app.staff2.StaffInfoFragment
import app.staff2.StaffSettingsFragment
import app.ui.binding.UserSelectionBinding
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import roleselection.RoleSelectionFragment
import staff.AdminStaffViewModel
import ui.staffaccess.StaffAccessFragment

/**
 * The admin's staff list. A picked staff member is loaded into the activity's AdminStaffViewModel
 * and the editor that the edition key in the arguments names is opened, or it is archived.
 */
class AdminStaffFragment : Fragment() {

    /**
     * Scoped to this fragment: supplies the loading flag and the filtered list, and takes the
     * search query.
     */
    private val selectionViewModel: StaffSelectionViewModel by viewModel()
    /**
     * Activity-scoped, unlike selectionViewModel, so what setAdminStaff stores survives the
     * replace transaction that opens the editor.
     */
    private val viewModel: AdminStaffViewModel by activityViewModel()
    private lateinit var userSelectionBinding: UserSelectionBinding

    /**
     * A tap on a row goes straight to loadEdition; no other code reacts to a selection.
     */
    private val adapter = StaffListAdapter(
        object : StaffListAdapter.StaffClickListener {
            override fun onStaffClick(staff: Staff) {
                loadEdition(staff)
            }
        }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        userSelectionBinding = UserSelectionBinding.inflate(inflater, container, false)
        return userSelectionBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userSelectionBinding.staffList.adapter = adapter
        // The filtered list is only observed once the loading flag reports true; until then the
        // adapter stays empty.
        selectionViewModel.loading.observe(viewLifecycleOwner) { loaded ->
            if (loaded) {
                selectionViewModel.filteredStaffs.observe(viewLifecycleOwner) { adapter.staffs = it }
            }
        }
        userSelectionBinding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each edit pushes the whole text, or an empty string when the Editable is null,
                // into the query that filteredStaffs follows.
                selectionViewModel.searchQuery.value = s?.toString().orEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // PROFIL_TAG is tested before ARCHIVE, so arguments holding both show the summary title;
        // any other key set falls to the edit title.
        userSelectionBinding.userSelectionHeaderTitle.text = getString(
            when {
                hasArg("PROFIL_TAG") -> R.string.TRANSLATION_NEWAPP_ADMIN_STAFF_SUMMARY_TITLE
                hasArg("ARCHIVE") -> R.string.TRANSLATION_NEWAPP_MAIN_MENU_STAFF_ARCHIVE
                else -> R.string.TRANSLATION_NEWAPP_ADMIN_STAFF_INFO_TITLE_EDIT
            }
        )
        userSelectionBinding.bottomNav.previousButton.setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }
        // A pick acts at once, so the list has no next step and only the back button stays.
        userSelectionBinding.bottomNav.nextButtonCardWrapper.visibility = View.GONE
    }

    /**
     * Only whether the key is present counts; its value is never read, and null arguments give
     * false.
     */
    private fun hasArg(key: String) = arguments?.containsKey(key) == true

    /** The first edition key present decides what is loaded and which screen opens. */
    private fun loadEdition(item: Staff) {
        // Only id, name and picture come from the list row; every branch below starts from this
        // partial AdminStaff.
        val staff = AdminStaff(id = item.personId, name = item.personName, pictureUrl = item.personPictureUrl)
        when {
            // Info, settings and summary replace the partial staff with the loaded one as is,
            // while roles, tags and access rights are copied into it.
            hasArg("INFO_EDITION_TAG") -> openWhenLoaded(viewModel.getAdminStaffById(staff.id), { it }) { StaffInfoFragment() }
            hasArg("SETTING_EDITION_TAG") -> openWhenLoaded(viewModel.getAdminStaffById(staff.id), { it }) { StaffSettingsFragment() }
            hasArg("ROLE_EDITION") ->
                openWhenLoaded(viewModel.getStaffRoles(staff.id), { staff.copy(roles = it) }) { RoleSelectionFragment() }
            // Only the result's tag, as a one-item list or an empty list when it is null, and its
            // variant are kept.
            hasArg("TAG_EDITION") -> openWhenLoaded(viewModel.getStaffTags(staff), { personTag ->
                staff.copy(tags = listOfNotNull(personTag.tag), tagVariant = personTag.tagVariant)
            }) { StaffTagFragment() }
            hasArg("ACCESS_EDITION") ->
                openWhenLoaded(viewModel.getStaffAccessRights(staff), { staff.copy(accessRight = it) }) { StaffAccessFragment() }
            hasArg("PROFIL_TAG") -> openWhenLoaded(viewModel.getAdminStaffById(staff.id), { it }) { StaffSummaryFragment() }
            // Archiving needs no loading; when none of the keys is present, a tap does nothing.
            hasArg("ARCHIVE") -> showArchiveDialog(staff)
        }
    }

    /**
     * On each SUCCESS emission, stores the mapped staff (skipped when data is null) and pushes
     * screen() onto the back stack; LOADING and ERROR emissions are passed over, so a failed load
     * opens nothing.
     */
    private fun <T> openWhenLoaded(source: LiveData<Resource<T>>, toStaff: (T) -> AdminStaff, screen: () -> Fragment) {
        source.observe(this) {
            if (it.status == Status.SUCCESS) {
                it.data?.let { data -> viewModel.setAdminStaff(toStaff(data)) }
                // The new screen gets this fragment's own arguments, edition key included.
                val fragment = screen().apply { arguments = this@AdminStaffFragment.arguments }
                activity?.supportFragmentManager?.beginTransaction()
                    ?.replace(R.id.full_screen, fragment)
                    ?.addToBackStack(null)
                    ?.commit()
            }
        }
    }

    private fun showArchiveDialog(staff: AdminStaff) {
        val archiveDialog = ArchiveDialogFragment().apply {
            arguments = Bundle().apply { putString("STAFF_DISPLAYNAME", staff.name) }
            // Button 2 confirms and button 1 only dismisses; the dialog is passed along so the
            // success path can close it.
            setButtonListener(2) { onArchiveConfirmed(staff, this, it) }
            setButtonListener(1) { dismiss() }
        }
        archiveDialog.show(parentFragmentManager, "ArchiveDialog")
    }

    private fun onArchiveConfirmed(staff: AdminStaff, dialog: ArchiveDialogFragment, button: View) {
        // Disabled first, so a second tap cannot start another archive call while this one runs;
        // the ERROR branch enables it again.
        button.isEnabled = false
        viewModel.archiveStaff(staff).observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    dialog.dismiss()
                    // The success screen gets the person's name and an archived flag set to true.
                    val successFragment = StaffSuccessFragment().apply {
                        arguments = Bundle().apply {
                            putString("STAFF_DISPLAYNAME", staff.name)
                            putBoolean("STAFF_ARCHIVED", true)
                        }
                    }
                    activity?.supportFragmentManager?.beginTransaction()
                        ?.replace(R.id.full_screen, successFragment)
                        ?.addToBackStack(null)
                        ?.commit()
                }
                Status.ERROR -> {
                    button.isEnabled = true
                    // The dialog stays open after a failure, so the user can confirm again.
                    Toast.makeText(
                        context, getString(R.string.TRANSLATION_NEWAPP_TOAST_ERROR_ARCHIVE_FAILED), Toast.LENGTH_SHORT
                    ).show()
                }
                else -> {}
            }
        }
    }
}
