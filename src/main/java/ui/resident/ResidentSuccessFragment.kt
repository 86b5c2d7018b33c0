/*
 * Confirmation screen after a resident is added, edited or archived. It shares
 * ResidentEditViewModel with the screens before it. It shows the resident's image and a message
 * chosen by argument keys and blocks the back key. The end button clears the shared state, asks
 * for a refresh and returns to the admin back-stack entry.
 */
package ui.resident

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.admin.homepage.SnackbarFragment
import app.resident.ResidentEditViewModel
import app.ui.binding.ResidentSuccessBinding
import app.ui.util.loadUrl
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ResidentSuccessFragment : SnackbarFragment() {

    private lateinit var binding: ResidentSuccessBinding
    private val viewModel by sharedViewModel<ResidentEditViewModel>()

    private fun onBackKey(view: View?, code: Int, event: KeyEvent): Boolean {
        // Returning true for KEYCODE_BACK consumes both its down and up events, so back cannot
        // leave this screen; other keys pass on.
        return code == KeyEvent.KEYCODE_BACK
    }

    private fun onAdminClick(view: View) {
        // The selection and search text are cleared and paging is flagged before refresh, so the
        // admin list is reset. postValue delivers these values later on the main thread.
        viewModel.resident = null
        viewModel.pagingFlag.postValue(true)
        viewModel.searchText.postValue("")
        viewModel.refresh()
        // With flag 0, entries above "ADMIN_FRAGMENT" are popped and that entry stays on top; if
        // no entry has that name, nothing is popped.
        activity?.supportFragmentManager?.popBackStack("ADMIN_FRAGMENT", 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ResidentSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view must hold focus, or the key listener below gets no back events.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener { v, c, e -> onBackKey(v, c, e) }

        viewModel.resident?.let { resident ->
            //set image
            resident.imageUrl?.let { url ->
                if (url.isNotEmpty()) {
                    // A null or empty URL keeps the layout's default icon.
                    binding.userIcon.loadUrl(url)
                }
            }
        }

        //set message
        if (arguments?.containsKey("UPDATE") == true) {
            // "UPDATE" is checked before "RESIDENT_ARCHIVED", and the access-confirm text is the
            // fallback. A missing name is formatted as an empty string.
            val fmt = getString(R.string.TRANSLATION_NEWAPP_RESIDENT_SUCCESS_EDIT)
            binding.successMessage.text = String.format(fmt, viewModel.resident?.displayName ?: "")
        } else if (arguments?.containsKey("RESIDENT_ARCHIVED") == true) {
            // The archived case takes the name from the arguments, not from the view model.
            val name = arguments?.getString("RESIDENT_DISPLAYNAME")
            val fmt = getString(R.string.TRANSLATION_NEWAPP_ADMIN_RESIDENT_SUCCESS_EDIT_ARCHIVED)
            binding.successMessage.text = String.format(fmt, name ?: "")
        } else {
            val fmt = getString(R.string.TRANSLATION_NEWAPP_RESIDENT_ACCESS_CONFIRM)
            binding.successMessage.text = String.format(fmt, viewModel.resident?.displayName ?: "")
        }

        //set listener
        binding.endButton.setOnClickListener { v -> onAdminClick(v) }
    }
}
