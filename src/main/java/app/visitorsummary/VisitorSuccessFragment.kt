/*
 * Shows the confirmation screen after a visitor was created, archived or edited. The message comes
 * from the fragment arguments, or from the activity-scoped view model for edits. That view model
 * also supplies the visitor's picture. The end button is the only exit: it resets the shared
 * visitor state and pops back to the "ADMIN_FRAGMENT" entry.
 */
package app.visitorsummary

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.admin.homepage.SnackbarFragment
import app.ui.binding.VisitorSuccessBinding
import app.ui.util.loadUrl
import app.visitor2.AdminVisitorViewModel
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class VisitorSuccessFragment : SnackbarFragment() {

    /**
     * Scoped to the activity, so this is the same instance other fragments filled in; that is how
     * adminVisitor reaches this screen.
     */
    private val viewModel by activityViewModel<AdminVisitorViewModel>()

    private lateinit var visitorSuccessBinding: VisitorSuccessBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        visitorSuccessBinding = VisitorSuccessBinding.inflate(inflater, container, false)
        return visitorSuccessBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The root view must be focusable in touch mode and hold focus, or its key listener never
        // receives the back key.
        this.view?.isFocusableInTouchMode = true
        this.view?.requestFocus()
        this.view?.setOnKeyListener { view, i, keyEvent -> onKeyListener(view, i, keyEvent) }

        viewModel.adminVisitor?.pictureUrl?.let {
            visitorSuccessBinding.userIcon.loadUrl(it)
        }

        // Only the presence of a key is checked, and CREATION_TAG is tested first, so it wins if
        // both keys are set; a missing name formats as an empty string.
        val message = when {
            arguments?.containsKey("CREATION_TAG") == true -> {
                val visitorName = arguments?.getString("VISITOR_DISPLAYNAME") ?: ""
                String.format(getString(R.string.TRANSLATION_NEWAPP_ADMIN_VISITOR_CREATE_SUCCESS), visitorName)
            }
            arguments?.containsKey("VISITOR_ARCHIVED") == true -> {
                val visitorName = arguments?.getString("VISITOR_DISPLAYNAME") ?: ""
                String.format(getString(R.string.TRANSLATION_NEWAPP_ADMIN_VISITOR_ARCHIVE_SUCCESS), visitorName)
            }
            else -> {
                val visitorName = viewModel.adminVisitor?.name ?: ""
                String.format(getString(R.string.TRANSLATION_NEWAPP_ADMIN_VISITOR_EDIT_SUCCESS), visitorName)
            }
        }

        visitorSuccessBinding.successMessage.text = message

        visitorSuccessBinding.endButton.setOnClickListener { onEndButtonClicked(it) }
    }

    // Consumes the back key so this screen is only left through the end button
    private fun onKeyListener(view: View, keyCode: Int, event: KeyEvent): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    private fun onEndButtonClicked(view: View) {
        // The view model outlives this fragment, so the visitor, enabled flag, title and tag state
        // are reset here before leaving.
        viewModel.adminVisitor = null
        viewModel.enabledLiveData.value = true
        viewModel.titleLiveData.value = ""
        viewModel.resetTagState()

        // Flag 0 pops the entries above "ADMIN_FRAGMENT" but keeps that entry itself on the stack.
        activity?.supportFragmentManager?.popBackStack("ADMIN_FRAGMENT", 0)
    }
}
