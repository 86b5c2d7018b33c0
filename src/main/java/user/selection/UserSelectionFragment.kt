/*
 * Lets staff pick their user from a searchable list. Each keystroke re-runs the view model search,
 * and the observed results replace the adapter's list. Stored user names feed the field's
 * autocomplete. Picking a login that is not yet logged in opens a password dialog carrying that
 * login. The bottom button swaps this screen for site selection.
 */
package user.selection

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import app.login.site.SiteFragment
import app.model.StaffLogin
import app.password.PasswordDialogFragment
import app.ui.binding.UserSelectionBinding
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserSelectionFragment : Fragment() {

    private val viewModelDelegate: UserSelectionViewModel by viewModel()

    private lateinit var userSelectionBinding: UserSelectionBinding

    /**
     * Held as a field, so it lives as long as the fragment, not only its view; the listener
     * forwards picks to onStaffLoginSelected.
     */
    private val adapter = StaffLoginAdapter(object : StaffLoginAdapter.OnLoginSelectedListener {
        override fun onLoginSelected(login: StaffLogin) {
            onStaffLoginSelected(login)
        }
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        userSelectionBinding = UserSelectionBinding.inflate(inflater, container, false)

        return userSelectionBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        userSelectionBinding.staffList.adapter = adapter
        // Searches with no text first, so the view model has a source before the list is observed.
        viewModelDelegate.search(null)
        // Bound to the view lifecycle; results without data, such as non-success states, leave the
        // current list unchanged.
        viewModelDelegate.logins.observe(viewLifecycleOwner) {
            it.data?.let { adapter.staffLogins = it }
        }

        userSelectionBinding.userSelectionHeaderTitle.text = getString(R.string.TRANSLATION_NEWAPP_USER_SELECTION_HEADER)

        userSelectionBinding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            // Each change replaces the view model's source, so only the latest query's results
            // reach the list.
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                viewModelDelegate.search(charSequence.toString())
            }
        })

        context?.let {
            val array = viewModelDelegate.getUserNames(it)
            val autoCompleteAdapter = ArrayAdapter(
                it, android.R.layout.select_dialog_item,
                array
            )
            userSelectionBinding.searchEdit.setAdapter(autoCompleteAdapter)
            userSelectionBinding.searchEdit.isEnabled = true
            // Suggestions appear after the first typed character.
            userSelectionBinding.searchEdit.threshold = 1
        }

        userSelectionBinding.bottomNav.nextButton.setOnClickListener { onBottomNavSelectionClicked(it) }
        // Only the arrow is hidden; the next button still leads to site selection.
        userSelectionBinding.bottomNav.nextArrow.visibility = View.GONE
    }

    private fun onStaffLoginSelected(staffLogin: StaffLogin) {
        showPasswordDialog(staffLogin)
    }

    private fun onBottomNavSelectionClicked(view: View) {
        // Replaces the login container without adding to the back stack, so back does not return
        // here.
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.login_fragment, SiteFragment())
            ?.commit()

    }

    private fun showPasswordDialog(staffLogin: StaffLogin) {
        val dialog = PasswordDialogFragment()
        val bundle = Bundle()
        // The chosen login travels as a Serializable under "STAFF_LOGIN" for the dialog to read.
        bundle.putSerializable("STAFF_LOGIN", staffLogin)
        dialog.arguments = bundle
        dialog.show(parentFragmentManager, "Password")
    }
}
