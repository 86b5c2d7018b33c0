/*
 * Shows a password dialog for the staff login read from the fragment arguments, puts the typed
 * password into that login and asks the view model to log in. The view model's login result drives
 * the submit button between an arrow and a progress indicator. On an error it shows the message in
 * a toast. On success it hides the keyboard, closes the dialog and opens the next login step,
 * chosen from the login's roles and current role.
 */
package app.password

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.careselection.CareSelectionFragment
import app.core.Status
import login.groupselection.GroupSelectionFragment
import login.summary.LoginSummaryFragment
import app.model.StaffLogin
import app.role.RoleSelectionFragment
import app.ui.binding.PasswordDialogBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import stafflogin.StaffLoginHost

class PasswordDialogFragment : DialogFragment(), StaffLoginHost {

    private val viewModel: PasswordViewModel by viewModel()
    private lateinit var passwordDialogBinding: PasswordDialogBinding
    /**
     * Replaced on each submit by a copy that carries the typed password, so the later navigation
     * reads that copy.
     */
    override lateinit var user: StaffLogin

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        user = readStaffLogin(requireArguments())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        passwordDialogBinding = PasswordDialogBinding.inflate(inflater, container, false)
        return passwordDialogBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        passwordDialogBinding.passwordInput.postDelayed({ focusPassword(imm) }, 100)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loginResult().observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    showLoading(false)
                    navigateNext()
                }
                Status.ERROR -> {
                    showLoading(false)
                    // The button goes back to its arrow so the user can retry; the typed password
                    // stays in the field.
                    Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                }
                Status.LOADING -> {
                    showLoading(true)
                }
                else -> {}
            }
        }
        passwordDialogBinding.dialogHeader.text = user.name
        passwordDialogBinding.checkPasswordButton.root.setOnClickListener { onSubmit(it) }
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun focusPassword(imm: InputMethodManager?) {
        passwordDialogBinding.passwordInput.requestFocus()
        // SHOW_IMPLICIT lets the system decide whether to show the keyboard, and a null manager
        // skips it without failing.
        imm?.showSoftInput(passwordDialogBinding.passwordInput, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun onSubmit(view: View) {
        // The password is copied in before the login call, so a later submit sends whatever the
        // field holds then.
        user = user.copy(password = passwordDialogBinding.passwordInput.text.toString())
        viewModel.login(user)
    }

    private fun navigateNext() {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
        dismiss()
        // Order matters: more than one role always goes to role selection first. A single role
        // that uses groups goes to group selection, a nurse role without groups goes to care
        // selection, and anything else goes to the summary.
        val next = if (user.roles.size > 1) {
            RoleSelectionFragment()
        } else if (user.currentRole.useGroups) {
            GroupSelectionFragment()
        } else if (user.currentRole.isNurseRole()) {
            CareSelectionFragment()
        } else {
            LoginSummaryFragment()
        }
        val fm = activity?.supportFragmentManager
        // Without an activity nothing is shown, even though the dialog is already dismissed.
        fm?.let {
            showLoginFromRight(it, next)
        }
    }

    private fun showLoading(show: Boolean) {
        if (show) {
            passwordDialogBinding.checkPasswordButton.passwordArrow.visibility = View.GONE
            passwordDialogBinding.checkPasswordButton.passwordProgress.visibility = View.VISIBLE
        } else {
            passwordDialogBinding.checkPasswordButton.passwordArrow.visibility = View.VISIBLE
            passwordDialogBinding.checkPasswordButton.passwordProgress.visibility = View.GONE
        }
    }
}
