/*
 * Shows a searchable contact list and turns a tapped contact into an edit, profile, label or
 * archive flow, chosen by which key the fragment's arguments carry. Typed text goes to
 * ContactListViewModel.search, and each list it returns replaces the adapter's contacts. The edit,
 * profile and label flows load the full contact through the shared AdminContactViewModel, store it
 * there and add a full-screen fragment to the activity's back stack. Archiving opens a
 * confirmation dialog whose confirm button runs the archive and then shows a success screen.
 */
package app.contact.select

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.labels.AdminLabelListFragment
import app.admin.homepage.ArchiveDialogFragment
import app.core.Status
import app.model.AdminContactModel
import app.ui.binding.UserSelectionBinding
import admin.contact.AdminContactSuccessFragment
import admin.contact.AdminContactViewModel
import admin.contact.ContactInfoFragment
import admin.contact.ContactSummaryFragment
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContactSelectionFragment : Fragment() {
    private val contactListViewModel: ContactListViewModel by viewModel()
    /**
     * Koin's sharedViewModel scopes this to the activity, so other fragments of the same activity
     * can reach the contact stored in it.
     */
    private val contactViewModel: AdminContactViewModel by sharedViewModel()
    private lateinit var userSelectionBinding: UserSelectionBinding

    /**
     * The adapter is a field, so it and its contact list live as long as the fragment rather than
     * the view; clicks go to handleContactSelected.
     */
    private val adapter = ContactsAdapter(object : ContactsAdapter.OnContactClickListener {
        override fun onContactClicked(contact: AdminContactModel) {
            handleContactSelected(contact)
        }
    })

    /**
     * The arguments tell the dialog which contact it concerns. Its target is the fragment found in
     * R.id.main_fragment, with request code 1.
     */
    private fun showArchiveDialog(contact: AdminContactModel) {
        val archiveFragment = ArchiveDialogFragment()
        val args = Bundle()
        args.putBoolean("CONTACT_ARCHIVED", true)
        args.putString("CONTACT_DISPLAYNAME", contact.displayName)
        archiveFragment.arguments = args

        archiveFragment.setTargetFragment(
            parentFragmentManager.findFragmentById(R.id.main_fragment),
            1
        )
        // Button 2 archives the contact, button 1 only closes the dialog
        archiveFragment.setButtonListener(2) { v ->
            archiveContact(contact, archiveFragment,v)
        }
        archiveFragment.setButtonListener(1) { v ->
            dismissDialog(archiveFragment,v)
        }
        archiveFragment.show(parentFragmentManager, "ArchiveDialog")
    }

    /**
     * The tapped button is disabled while the archive call is pending, so it cannot be triggered
     * again. ERROR re-enables it and shows a toast. SUCCESS dismisses the dialog and shows
     * AdminContactSuccessFragment with the same flag and display name. Any other status is
     * ignored.
     */
    private fun archiveContact(contact: AdminContactModel, archiveFragment: ArchiveDialogFragment ,v:View){
        v.isEnabled = false
        val result = contactViewModel.archive(contact)
        result.observe(this) { contactResource ->
            when (contactResource.status) {
                Status.SUCCESS -> {
                    val args = Bundle()
                    args.putBoolean("CONTACT_ARCHIVED", true)
                    args.putString("CONTACT_DISPLAYNAME", contact.displayName)
                    val summaryFragment = AdminContactSuccessFragment()
                    summaryFragment.arguments = args
                    archiveFragment.dismiss()
                    // The ?. chain skips the transaction when the fragment has no activity.
                    activity?.supportFragmentManager?.beginTransaction()
                        ?.add(R.id.full_screen, summaryFragment)
                        ?.addToBackStack(null)
                        ?.commit()
                }
                Status.ERROR -> {
                    v.isEnabled = true
                    val message = getString(
                        R.string.TRANSLATION_NEWAPP_TOAST_ERROR_ARCHIVE_FAILED
                    )
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
                else -> {}
            }
        }
    }

    private fun dismissDialog(archiveFragment: ArchiveDialogFragment, v: View) {
        archiveFragment.dismiss()
    }

    /**
     * Adds the label list over full_screen and passes on this fragment's own arguments. Because it
     * goes on the back stack, back returns here. Nothing happens without an activity.
     */
    private fun showFullScreenOne() {
        val fullScreenFragment = activity?.supportFragmentManager
        fullScreenFragment?.let {
            val fragment = AdminLabelListFragment()
            fragment.arguments = arguments
            fragment.let {
                it.let {
                    fullScreenFragment
                        .beginTransaction()
                        .add(R.id.full_screen, fragment)
                        .addToBackStack(null)
                        .commit()
                }
            }
        }
    }

    /**
     * Uses the same transaction as showFullScreenOne, opening ContactInfoFragment for the
     * edit-info flow.
     */
    private fun showFullScreenTwo() {
        val fullScreenFragment = activity?.supportFragmentManager
        fullScreenFragment?.let {
            val fragment = ContactInfoFragment()
            fragment.arguments = arguments
            fragment.let {
                it.let {
                    fullScreenFragment
                        .beginTransaction()
                        .add(R.id.full_screen, fragment)
                        .addToBackStack(null)
                        .commit()
                }
            }
        }
    }

    /**
     * Uses the same transaction with ContactSummaryFragment, for the profile flow.
     */
    private fun showFullScreenThree() {
        val fullScreenFragment = activity?.supportFragmentManager
        fullScreenFragment?.let {
            val fragment = ContactSummaryFragment()
            fragment.arguments = arguments
            fragment.let {
                it.let {
                    fullScreenFragment
                        .beginTransaction()
                        .add(R.id.full_screen, fragment)
                        .addToBackStack(null)
                        .commit()
                }
            }
        }
    }

    /**
     * Pops the most recent entry of the activity's fragment back stack; with an empty stack
     * nothing happens.
     */
    private fun onBackClicked(v: View) {
        activity?.supportFragmentManager?.popBackStack()
    }


    // The argument key decides what happens with the picked contact
    private fun handleContactSelected(contact: AdminContactModel) {
        // Keys are checked in this order, so when several are present INFO_EDITION_TAG wins, then
        // PROFIL_TAG, ARCHIVE and LABEL_EDITION. With none of them, or no arguments, a tap does
        // nothing.
        val args = this.arguments
        if (args != null && args.containsKey("INFO_EDITION_TAG")) {
            val result = contactViewModel.getContactInfos(contact.id)
            // Only SUCCESS continues; the loaded contact is stored in the shared model before the
            // next screen is opened.
            result.observe(this) { contactResource ->
                if (contactResource.status == Status.SUCCESS) {
                    contactViewModel.contact = contactResource.data
                    showFullScreenTwo()
                }
            }
        } else if (args != null && args.containsKey("PROFIL_TAG")) {
            val result = contactViewModel.getContactInfos(contact.id)
            result.observe(this) { contactResource ->
                if (contactResource.status == Status.SUCCESS) {
                    contactViewModel.contact = contactResource.data
                    showFullScreenThree()
                }
            }
        } else if (args != null && args.containsKey("ARCHIVE")) {
            showArchiveDialog(contact)
        } else if (args != null && args.containsKey("LABEL_EDITION")) {
            val result = contactViewModel.getContactInfos(contact.id)
            result.observe(this) { contactResource ->
                if (contactResource.status == Status.SUCCESS) {
                    contactViewModel.contact = contactResource.data
                    showFullScreenOne()
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching, because the fragment manager adds the returned root to the
        // container itself.
        userSelectionBinding = UserSelectionBinding.inflate(inflater,container,false)
        return userSelectionBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userSelectionBinding.staffList.adapter = adapter

        // Searching before observing works because the mediator only pulls from its source once it
        // has an observer.
        contactListViewModel.search(null)
        contactListViewModel.getContacts().observe(viewLifecycleOwner) {
            // Results with no data leave the adapter's current list unchanged.
            it.data?.let { it1 -> adapter.contacts = it1 }
        }

        userSelectionBinding.searchEdit.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every text change starts a new search, including one that clears the field.
                contactListViewModel.search(s.toString())
            }
        })

        val args = this.arguments
        // The edit title is the default and covers INFO_EDITION_TAG as well as missing arguments.
        var titleID = R.string.TRANSLATION_NEWAPP_ADMIN_CONTACT_SELECT_TO_EDIT
        if (args != null && args.containsKey("PROFIL_TAG")) {
            titleID = R.string.TRANSLATION_NEWAPP_ADMIN_CONTACT_SELECT_TO_VIEW
        } else if (args != null && args.containsKey("LABEL_EDITION")) {
            titleID =
                R.string.TRANSLATION_NEWAPP_ADMIN_LABEL_ASSIGN_LABELS_TO_CONTACT_PICK_CONTACT_TITLE
        } else if (args != null && args.containsKey("ARCHIVE")) {
            titleID = R.string.TRANSLATION_NEWAPP_ADMIN_CONTACT_SELECT_TO_ARCHIVE
        }
       userSelectionBinding.userSelectionHeaderTitle.text = getString(titleID)
        userSelectionBinding.bottomNav.previousButton.setOnClickListener { v ->
            this.onBackClicked(v)
        }
        // The next button's wrapper is hidden; tapping a contact is what moves the flow forward.
        userSelectionBinding.bottomNav.nextButtonCardWrapper.visibility = View.GONE

    }
}
