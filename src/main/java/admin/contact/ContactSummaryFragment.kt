/*
 * Shows a summary of the contact held in the activity-scoped AdminContactViewModel and saves it.
 * onCreateView inflates the binding, and onViewCreated fills in the name, picture, bottom-bar
 * buttons and phone rows. The confirm button calls submitContact, which chooses update, create or
 * a return to the admin back stack entry from the argument keys. The save LiveData is observed,
 * and showSaveResult then adds a success fragment over full_screen or shows the error in a toast.
 * onStart also watches the result file to refresh the icon when the contact is null or has id -1.
 */
package admin.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.admin.homepage.ContactViews
import app.admin.homepage.SnackbarFragment
import app.core.Resource
import app.core.Status
import app.model.AdminContactModel
import app.support2.ImagePreviewLauncher
import app.ui.binding.ContactSummaryBinding
import app.ui.util.loadUrl
import app.usecase3.EnumViewModel
import ch.nornetor.motica.care.R
import ch.nornetor.motica.care.R.id as ViewIds
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

internal class ContactSummaryFragment : SnackbarFragment() {

    /**
     * Assigned in onCreateView, so every method that touches views must run after it.
     */
    private lateinit var contactSummaryBinding : ContactSummaryBinding


    /**
     * Scoped to the activity, so contact is whatever earlier screens of the same activity left in
     * it.
     */
    private val viewModel: AdminContactViewModel by activityViewModel()
    private val repository: EnumViewModel by inject()


    /**
     * Kept as a field so the LiveData of every save request reports to the same handler.
     */
    private val resourceObserver = Observer<Resource<AdminContactModel>> {
        showSaveResult(it)
    }

    private fun openContactEditor(view: View) {
        // Null contact fields become empty strings, so the preview opens even without a contact.
        ImagePreviewLauncher.show(ViewIds.full_screen, parentFragmentManager, viewModel.contact?.pictureUri?:"", viewModel.contact?.displayName?:"")
    }
    private fun popBackStack(view: View){
        activity?.supportFragmentManager?.popBackStack()
    }
    private fun onSaveClicked(view: View){
        submitContact()
    }

    private fun submitContact(){
        val requestResult:LiveData<Resource<AdminContactModel>>


        val contact = viewModel.contact
        // Without a contact there is nothing to save, and the click does nothing.
        if(contact == null) { return  }

        // The keys are tested in this order, so the first key present wins. Info edition and
        // setting edition both lead to update.
        if (arguments?.containsKey("INFO_EDITION_TAG") == true) {
            // Edition of the infos
            requestResult = viewModel.update(contact)
        } else if (arguments?.containsKey("SETTING_EDITION_TAG") == true) {
            // Update setting
            requestResult = viewModel.update(contact)
        } else if(arguments?.containsKey("PROFIL_TAG") == true){
            // The profile flow saves nothing here. It clears the shared contact and pops back to
            // "ADMIN_FRAGMENT". Flag 0 keeps that named entry on the stack.
            viewModel.contact = null
            activity?.supportFragmentManager?.popBackStack("ADMIN_FRAGMENT",0)
            return
        } else {
            // Creation of the contact
            requestResult = viewModel.create(contact)
        }
        // Tied to viewLifecycleOwner, so observation ends when the view is destroyed.
        requestResult.observe(viewLifecycleOwner, resourceObserver)
    }

    private fun showSaveResult(resource:Resource<AdminContactModel>) {
        // Show the successfull save page
        val successFragment = AdminContactSuccessFragment()
        val arg = Bundle()
        // This is false only when arguments exist and lack CREATION_TAG. Null arguments give null,
        // so no UPDATE flag is set.
        if(arguments?.containsKey("CREATION_TAG") == false){
            arg.putBoolean("UPDATE", true)
        }
        successFragment.arguments = arg


        // Any other status shows nothing.
        if(resource.status == Status.SUCCESS){
            activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.add(ViewIds.full_screen, successFragment)
                ?.addToBackStack("SUCCESS_FRAGMENT")
                ?.commit()
        } else if(resource.status == Status.ERROR){
            Toast.makeText(context, resource.message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun observeContactPhones(){
        // Phones are only shown on creation, info edition or profile
        if(arguments?.containsKey("CREATION_TAG") == true ||
            arguments?.containsKey("INFO_EDITION_TAG") == true ||
            arguments?.containsKey("PROFIL_TAG") == true
        ){
            // Rows are rebuilt on every emission. Clearing the layout first stops repeated
            // emissions from duplicating rows. The last addRow argument is the inverse of
            // hasRight.
            viewModel.hasRight(1071).observe(viewLifecycleOwner){ hasRight ->
                contactSummaryBinding.contactPhonesLayout.removeAllViews()


                // The main phone goes first with flag true, and the other numbers follow with
                // false.
                viewModel.contact?.mainPhone?.let {
                    ContactViews.addRow(
                        layoutInflater,
                        it,
                        true,
                        contactSummaryBinding.contactPhonesLayout,
                        context,
                        repository,
                        !hasRight
                    )
                }


                viewModel.contact?.phoneNumbers?.forEach{phone ->
                    ContactViews.addRow(layoutInflater, phone, false, contactSummaryBinding.contactPhonesLayout, context, repository, !hasRight)
                }

                // Show the empty label if there are no phones
                if(contactSummaryBinding.contactPhonesLayout.childCount==0){
                    // This label is only ever made visible here and is never hidden again.
                    contactSummaryBinding.contactPhonesEmpty.visibility = View.VISIBLE
                }
            }
        } else{
            // We shouldn't display it at all
            contactSummaryBinding.contactPhonesTitle.visibility = View.GONE
            contactSummaryBinding.contactPhonesLayout.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        contactSummaryBinding = ContactSummaryBinding.inflate(inflater, container, false)
        return contactSummaryBinding.root
    }

    override fun onStart() {
        super.onStart()

        // The icon follows the result file only for a contact that is null or has id -1.
        if(viewModel.contact == null || viewModel.contact?.id == -1){
            // onStart runs on every restart, so old observers are removed first to keep them from
            // stacking. The owner is the fragment, not its view.
            viewModel.getResultFile().removeObservers(this)
            viewModel.getResultFile().observe(this){
                if(it!=null){
                    contactSummaryBinding.contactIconArea.userIcon.loadUrl(it.toString())
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The profile flow replaces the title and, below, the confirm label.
        if(arguments?.containsKey("PROFIL_TAG") == true){
            contactSummaryBinding.title.text = getString(R.string.TRANSLATION_NEWAPP_ADMIN_CONTACT_SUMMARY_TITLE)
        }

        contactSummaryBinding.contactName.text = viewModel.contact?.displayName
        // Handle click on icon
        contactSummaryBinding.contactIconArea.userIcon.setOnClickListener {
            openContactEditor(it)
        }

        val pictureUri = viewModel.contact?.pictureUri
        // Only a non-null, non-empty uri is loaded.
        if(pictureUri?.isNotEmpty() == true){
            contactSummaryBinding.contactIconArea.userIcon.loadUrl(pictureUri)
        }

        // Setup bottom bar
        contactSummaryBinding.contactSummaryBottom.previousButton.setOnClickListener {
            popBackStack(it)
        }
        contactSummaryBinding.contactSummaryBottom.nextLabel.text = getString(R.string.TRANSLATION_NEWAPP_NAV_CONFIRM)
        if(arguments?.containsKey("PROFIL_TAG") == true) {
            contactSummaryBinding.contactSummaryBottom.nextLabel.text = getString(R.string.TRANSLATION_NEWAPP_ADMIN_CONTACT_SUMMARY_BUTTON_FINISH)
        }
        contactSummaryBinding.contactSummaryBottom.nextButton.setOnClickListener {
            onSaveClicked(it)
        }

        // Called last, once the binding and the arguments are in place.
        observeContactPhones()
    }
}
