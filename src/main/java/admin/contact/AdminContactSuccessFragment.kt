/*
 * Shows a confirmation screen after a contact has been edited or archived, reading the picture and
 * name from the view model shared at activity scope. The back key is swallowed so the user can
 * only leave through the done button. That button drops the view model's contact, calls its
 * clearFiles, and returns to the "ADMIN_FRAGMENT" back stack entry.
 */
package admin.contact

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.admin.homepage.SnackbarFragment
import app.ui.binding.ContactSuccessBinding
import app.ui.util.loadUrl
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class AdminContactSuccessFragment : SnackbarFragment() {

    private lateinit var contactSuccessBinding: ContactSuccessBinding
    private val viewModel: AdminContactViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        contactSuccessBinding = ContactSuccessBinding.inflate(inflater, container, false)
        return contactSuccessBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root view must be focusable and focused, or the key listener set below never
        // receives key events.
        this.view?.isFocusableInTouchMode = true
        this.view?.requestFocus()
        this.view?.setOnKeyListener(this::isBackKey)
        viewModel.contact?.pictureUri?.let { contactSuccessBinding.userIcon.loadUrl(it) }

        // Only the presence of "CONTACT_ARCHIVED" counts, not its value; the archive message takes
        // its name from the "CONTACT_DISPLAYNAME" argument, the edit message from the view model's
        // contact, and either falls back to an empty string.
        val message = if(arguments?.containsKey("CONTACT_ARCHIVED") != true) {
            String.format(getString(R.string.TRANSLATION_NEWAPP_ADMIN_CONTACT_EDIT_SUCCESS), viewModel.contact?.displayName ?: "")
        } else {
            String.format(getString(R.string.TRANSLATION_NEWAPP_ADMIN_CONTACT_ARCHIVE_SUCCESS), arguments?.getString("CONTACT_DISPLAYNAME") ?: "")
        }

        contactSuccessBinding.successMessage.text = message
        contactSuccessBinding.endButton.setOnClickListener { onDoneClicked(it) }
    }

    /**
     * Returns true for both the down and up events of the back key, so neither reaches the
     * activity's back handling; any other key passes through.
     */
    private fun isBackKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean =
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                true
            }
            else -> false
        }


    private fun onDoneClicked(view: View) {
        viewModel.contact = null
        viewModel.clearFiles()
        // With flags 0, entries above "ADMIN_FRAGMENT" are popped but that entry itself stays on
        // screen.
        activity?.supportFragmentManager?.popBackStack("ADMIN_FRAGMENT", 0)
    }

}
