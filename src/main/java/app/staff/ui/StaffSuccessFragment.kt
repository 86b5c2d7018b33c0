/*
 * Shows a confirmation after a staff member is archived or edited, using the AdminStaffViewModel
 * shared with the activity. If the arguments hold "STAFF_ARCHIVED", it shows the archived message
 * with the "STAFF_DISPLAYNAME" argument. Otherwise it shows the edit message with the view model's
 * staff name, and it saves the contact when that staff member is the signed-in one. The back key
 * is swallowed, so the end button is the way out. That button resets the shared edit state and
 * returns to the "ADMIN_FRAGMENT" back-stack entry.
 */
package app.staff.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.admin.homepage.SnackbarFragment
import app.ui.binding.StaffSuccessBinding
import app.ui.util.loadUrl
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import staff.AdminStaffViewModel

class StaffSuccessFragment : SnackbarFragment() {

    /**
     * This is set in onCreateView and must not be read before that call.
     */
    private lateinit var staffSuccessBinding: StaffSuccessBinding
    /**
     * Scoped to the activity, so the adminStaff chosen on earlier screens is visible here and
     * stays in memory after this fragment is gone.
     */
    private val viewModel: AdminStaffViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        staffSuccessBinding =
            StaffSuccessBinding.inflate(inflater, container, false)
        return staffSuccessBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //set focus
        this.view?.isFocusableInTouchMode = true
        // The root view must be focusable and hold focus to receive key events. Without that, the
        // listener below would never see the back key.
        this.view?.requestFocus()
        this.view?.setOnKeyListener { v, keyCode, event -> onBackKey(v, keyCode, event) }

        // set picture
        viewModel.adminStaff?.pictureUrl?.let {
            staffSuccessBinding.userIcon.loadUrl(it)
        }

        val args = arguments
        // Only the presence of the key matters here; its value is never read.
        if (args != null && args.containsKey("STAFF_ARCHIVED")) {
            val staffName = arguments?.getString("STAFF_DISPLAYNAME")
            val successTitle = getString(R.string.TRANSLATION_NEWAPP_ADMIN_STAFF_SUCCESS_FRAGMENT_ARCHIVED)
            // The translated text is used as a format template, and a missing name is filled with
            // "".
            staffSuccessBinding.successMessage.text = String.format(successTitle, staffName ?: "")
        } else {
            val successTitle = getString(R.string.TRANSLATION_NEWAPP_ADMIN_STAFF_SUCCESS_EDIT)

            val staffName = viewModel.adminStaff?.name ?: ""
            staffSuccessBinding.successMessage.text = String.format(successTitle, staffName)

            val adminStaff = viewModel.adminStaff
            // The contact is saved only when the edited staff member is the signed-in one. Other
            // edits skip saving.
            if (adminStaff != null && adminStaff.id == viewModel.getCurrentStaffId()) {
                viewModel.saveStaffContact()
            }
        }

        staffSuccessBinding.endButton.setOnClickListener {
            navigateToAdmin(it)
        }
    }

    private fun navigateToAdmin(view: View) {
        // The shared state is cleared before popping, so the admin screen starts with no staff
        // selected, actions enabled and no display text.
        viewModel.adminStaff = null
        viewModel.actionEnabledData.postValue(true)
        viewModel.displayText.postValue("")
        viewModel.clearFiles()
        // Flag 0 pops every entry above "ADMIN_FRAGMENT" and keeps that entry itself.
        activity?.supportFragmentManager?.popBackStack("ADMIN_FRAGMENT", 0)

    }

    private fun onBackKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true for both the down and the up event of BACK consumes it, so back
        // navigation is blocked from this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return false
    }

}
