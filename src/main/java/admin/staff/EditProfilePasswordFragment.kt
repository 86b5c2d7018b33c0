/*
 * Lets a staff member change their password on a screen with a header, three password fields and
 * back/save buttons. On view creation it loads the admin staff through the shared view model and
 * keeps it as the staff being edited once the load succeeds. Save pushes field values into the
 * view model, runs validateInputs, and only then saves the staff and observes the result. Each
 * validation failure or save result is reported with a short toast.
 */
package admin.staff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.core.Status
import app.ui.binding.EditProfilePasswordBinding
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditProfilePasswordFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it before then throws because the property is lateinit.
     */
    private lateinit var editProfilePasswordBinding: EditProfilePasswordBinding
    /**
     * Koin's viewModel() delegate resolves the view model lazily on first access and scopes it to
     * this fragment.
     */
    private val viewModel: AdminStaffViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        editProfilePasswordBinding = EditProfilePasswordBinding.inflate(inflater, container, false)
        return editProfilePasswordBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editProfilePasswordBinding.header.title.text = getString(R.string.TRANSLATION_NEWAPP_PROFILE_EDIT_PASSWORD_TITLE)
        editProfilePasswordBinding.header.icon.setImageResource(R.drawable.ic_action_edit_password_full)

        // Observed with viewLifecycleOwner so updates stop when the view is destroyed. Only a
        // SUCCESS status stores the staff; other statuses are ignored, which leaves save doing
        // nothing if no staff has been set.
        viewModel.loadAdminStaff().observe(viewLifecycleOwner) {
            if (it.status == Status.SUCCESS)
                viewModel.setEditingStaff(it.data)
        }

        editProfilePasswordBinding.bottomNav.previousButton.setOnClickListener { onBackClicked(it) }
        editProfilePasswordBinding.bottomNav.nextButton.setOnClickListener { onSaveClicked(it) }
    }

    private fun onBackClicked(view: View) {
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Field values are handed to the view model before validation runs, so they are set even when
     * validateInputs then returns false.
     */
    private fun onSaveClicked(view: View) {
        if (viewModel.getEditingStaff() != null) {
            viewModel.setNewPassword(editProfilePasswordBinding.existingPassword.text.toString())
            viewModel.updatePassword(editProfilePasswordBinding.secondPassword.text.toString())
        }
        // With no editing staff, save ends silently with no toast.
        viewModel.getEditingStaff()?.let { editingStaff ->
            if (validateInputs()) {
                // Each successful click observes a new LiveData from saveStaff. A status other
                // than SUCCESS or ERROR shows nothing.
                viewModel.saveStaff(editingStaff).observe(viewLifecycleOwner) {
                    if (it.status == Status.SUCCESS) {
                        Toast.makeText(
                            context,
                            getString(R.string.TRANSLATION_NEWAPP_PROFILE_EDIT_PASSWORD_TOAST_PASSWORD_MODIFIED_SUCCESS),
                            Toast.LENGTH_SHORT
                        ).show()
                        // Runs before the back stack is popped, while the fragment is still
                        // attached.
                        viewModel.saveStaffName()
                        activity?.supportFragmentManager?.popBackStack()
                    }
                    if (it.status == Status.ERROR) {
                        Toast.makeText(
                            context,
                            getString(R.string.TRANSLATION_NEWAPP_PROFILE_EDIT_PASSWORD_TOAST_PASSWORD_MODIFIED_ERROR),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Checks run in order, and the first failing check shows its toast and returns false. Example:
     * the existing password matches, and both new fields are "abc12". The new password differs
     * from the stored login, is not empty, and both fields match, but it is 5 characters, so the
     * length check fails.
     */
    fun validateInputs(): Boolean {
        val firstPassword = editProfilePasswordBinding.firstPassword.text.toString()
        val secondPassword = editProfilePasswordBinding.secondPassword.text.toString()
        return when {
            viewModel.getStoredLogin() != editProfilePasswordBinding.existingPassword.text.toString() -> {
                Toast.makeText(
                    context,
                    getString(R.string.TRANSLATION_NEWAPP_PROFILE_EDIT_PASSWORD_TOAST_PASSWORD_ANCIENT_PASSWORD_IS_WRONG),
                    Toast.LENGTH_SHORT
                ).show()
                false
            }

            // A match against either new field is rejected, even before the two fields are
            // compared with each other.
            viewModel.getStoredLogin()== firstPassword || viewModel.getStoredLogin()==secondPassword -> {
                Toast.makeText(
                    context,
                    getString(R.string.TRANSLATION_NEWAPP_PROFILE_EDIT_PASSWORD_TOAST_NEW_PASSWORD_MUST_DIFFER_FROM_ANCIENT),
                    Toast.LENGTH_SHORT
                ).show()
                false
            }

            firstPassword == "" -> {
                Toast.makeText(
                    context,
                    getString(R.string.TRANSLATION_NEWAPP_PROFILE_EDIT_PASSWORD_TOAST_NEW_PASSWORD_CANT_BE_EMPTY),
                    Toast.LENGTH_SHORT
                ).show()
                false
            }

            firstPassword != secondPassword -> {
                Toast.makeText(
                    context,
                    getString(R.string.TRANSLATION_NEWAPP_PROFILE_EDIT_PASSWORD_TOAST_BOTH_PASSWORD_MUST_BE_THE_SAME),
                    Toast.LENGTH_SHORT
                ).show()
                false
            }

            // Only firstPassword is measured, because reaching this branch means secondPassword is
            // equal to it.
            firstPassword.length < 6 -> {
                Toast.makeText(
                    context,
                    R.string.TRANSLATION_NEWAPP_PROFILE_EDIT_PASSWORD_TOAST_PASSWORD_MUST_HAVE_AT_LEAST_SIX_CHARACTER,
                    Toast.LENGTH_SHORT
                ).show()
                false
            }

            else -> true
        }
    }
}
