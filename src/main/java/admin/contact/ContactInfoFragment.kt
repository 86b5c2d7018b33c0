/*
 * Lets an admin edit a contact's name, photo and phone numbers, then opens ContactSummaryFragment.
 * All state lives in the activity-scoped view model; onViewCreated either seeds a fresh contact or
 * fills the form from the existing one. Every phone change goes through the view model and then
 * refreshPhones, which rebuilds the rows from viewModel.contact. Phone dialogs, camera, gallery
 * and crop all report back through onActivityResult, which routes by request code. On save, the
 * typed name is pushed into the view model, a duplicate-name check runs when needed, and
 * showDetailFragment navigates only if the contact is valid.
 */
package admin.contact

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.admin.homepage.ContactViews
import app.admin.homepage.PhoneDialogFragment
import app.admin.homepage.PhotoDialogFragment
import app.admin.homepage.SnackbarFragment
import app.core.Status
import app.model.AdminContactModel
import app.model.PhoneNumber
import app.repository.AppPreferences
import app.support.MediaUtil
import app.support2.ImagePreviewLauncher
import app.ui.binding.ContactInfoBinding
import app.ui.binding.ProfilePhoneCardViewBinding
import app.ui.util.loadUrl
import ch.nornetor.motica.care.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ContactInfoFragment : SnackbarFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    private lateinit var contactInfoBinding: ContactInfoBinding

    /**
     * Scoped to the activity, so the contact being edited outlives this fragment's view and is
     * shared with other fragments that ask for the same view model.
     */
    private val viewModel: AdminContactViewModel by activityViewModel()
    /** The running duplicate-name check; a new tap drops its observer so only one navigates. */
    private var nameCheck: LiveData<*>? = null
    private val repository: AppPreferences by inject()
    /**
     * Holds one removal lambda per phone row built; refreshPhones runs and clears them first, so
     * rows taken out of the layout stop reacting to the rights LiveData.
     */
    private val phoneRowObserverRemovals = mutableListOf<() -> Unit>()

    /**
     * Rebuilds from scratch, with the main phone first and then the other numbers in list order;
     * if the contact is null the layout stays empty.
     */
    private fun refreshPhones() {
        phoneRowObserverRemovals.forEach { it() }
        phoneRowObserverRemovals.clear()
        contactInfoBinding.contactPhonesLayout.removeAllViews()

        viewModel.contact?.mainPhone?.let {
            contactInfoBinding.contactPhonesLayout.addView(createPhoneView(it, true))
        }

        viewModel.contact?.phoneNumbers?.forEach { phone ->
            contactInfoBinding.contactPhonesLayout.addView(createPhoneView(phone, false))
        }
    }

    /**
     * Runs only from onSaveClicked, so the view model does not see the typed name until the user
     * presses next.
     */
    private fun updateDisplayName() {
        val displayName = contactInfoBinding.contactName.text.toString()
        viewModel.setName(displayName)
    }

    @SuppressLint("SetTextI18n")
    private fun createPhoneView(phone: PhoneNumber, isMainPhone: Boolean): View {
        val phoneView = ContactViews.createSummaryRow(layoutInflater, phone, contactInfoBinding.contactPhonesLayout)
        val phoneViewBinder = ProfilePhoneCardViewBinding.bind(phoneView)

        // Each row asks for its own rights LiveData, and the observer may fire more than once;
        // setOnClickListener replaces any earlier listener, so repeated runs do not stack
        // handlers.
        val rightLiveData = viewModel.hasRight(1071)
        val rightObserver = Observer<Boolean> { hasRight ->
            // Without the right, phones of this type are masked and cannot be edited
            if (!hasRight && phone.visibility == 22069) {
                phoneViewBinder.phoneDeleteIcon.visibility = View.GONE
                phoneViewBinder.phoneFavIcon.visibility = View.GONE

                // The fixed placeholder is shown through a password transformation, so the row
                // displays dots instead of the real role and number.
                phoneViewBinder.roleLine.contactText.text = "0000000000"
                phoneViewBinder.roleLine.contactText.transformationMethod = PasswordTransformationMethod.getInstance()

                phoneViewBinder.phoneLine.contactText.text = "0000000000"
                phoneViewBinder.phoneLine.contactText.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                // The main phone gets a gold star with no click action; on other rows the star
                // promotes that phone to main and then rebuilds the list.
                if (isMainPhone) {
                    phoneViewBinder.phoneFavIcon.setImageResource(R.drawable.ic_star_gold_24dp)
                } else {
                    phoneViewBinder.phoneFavIcon.setOnClickListener {
                        viewModel.setMainPhone(phone)
                        refreshPhones()
                    }
                }

                phoneViewBinder.phoneDeleteIcon.setOnClickListener {
                    viewModel.removePhone(phone)
                    refreshPhones()
                }

                phoneView.setOnClickListener {
                    val fragment = PhoneDialogFragment()
                    val arguments = Bundle()
                    // Request code 5116 sends the dialog's result to the replace branch of
                    // onActivityResult, which needs both PREVIOUS_PHONE_DATA and PHONE_DATA
                    // extras.
                    arguments.putSerializable("PHONE_DATA", phone)
                    fragment.arguments = arguments
                    fragment.setTargetFragment(this@ContactInfoFragment, 5116)
                    fragment.show(parentFragmentManager, "AddPhoneDialog")
                }
            }
        }
        // The observation is bound to the view lifecycle, and the removal recorded next lets
        // refreshPhones detach it sooner, when rows are rebuilt.
        rightLiveData.observe(viewLifecycleOwner, rightObserver)
        phoneRowObserverRemovals.add { rightLiveData.removeObserver(rightObserver) }

        return phoneView
    }

    private fun onBackClicked(view: View) {
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun onAddPhoneClicked(view: View) {
        val fragment = PhoneDialogFragment()
        // Request code 5115 sends the dialog's result to the add branch of onActivityResult.
        fragment.setTargetFragment(this@ContactInfoFragment, 5115)
        fragment.show(parentFragmentManager, "AddPhoneDialog")
    }

    /**
     * Runs the name check only if a display name exists and either CREATION_TAG is present or
     * INFO_EDITION_TAG is present and the name changed. Example: editing with savedName "Ann" and
     * the field still "Ann" skips the check and navigates straight away. With no display name, it
     * goes directly to showDetailFragment, whose validation decides.
     */
    private fun onSaveClicked(view: View) {
        updateDisplayName()

        if (viewModel.hasDisplayName()) {
            if ((arguments?.containsKey("CREATION_TAG") == true)
                || (arguments?.containsKey("INFO_EDITION_TAG") == true && viewModel.savedName != viewModel.contact?.displayName)
            ) {
                nameCheck?.removeObservers(viewLifecycleOwner)
                // The LiveData is stored in nameCheck before observing, so the next tap can remove
                // this observer.
                viewModel.checkNameExists(viewModel.contact?.displayName ?: "").also { nameCheck = it }.observe(viewLifecycleOwner) {
                    // Emissions with null data are ignored, so nothing happens until a definite
                    // answer arrives.
                    it.data?.let { exists ->
                        if (exists) {
                            Toast.makeText(
                                context,
                                getString(R.string.TRANSLATION_NEWAPP_ADMIN_TOAST_DISPLAYNAME_ALREADY_EXISTS),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            showDetailFragment()
                        }
                    }
                }
            } else {
                showDetailFragment()
            }
        } else {
            showDetailFragment()
        }
    }

    private fun onPhotoClicked(view: View) {
        val photoDialogFragment = PhotoDialogFragment()

        // Each numbered button maps to one handler, and each handler gets the dialog so it can
        // dismiss it.
        photoDialogFragment.setButtonListener(4) { v: View -> dismissPicker(photoDialogFragment, v) }
        photoDialogFragment.setButtonListener(1) { v: View -> onCameraPicked(photoDialogFragment, v) }
        photoDialogFragment.setButtonListener(2) { v: View -> onGalleryPicked(photoDialogFragment, v) }
        photoDialogFragment.setButtonListener(3) { v: View -> onRemovePhotoPicked(photoDialogFragment, v) }
        photoDialogFragment.setButtonListener(5) { v: View -> onFullScreenPicked(photoDialogFragment, v) }

        photoDialogFragment.show(parentFragmentManager, null)
    }

    private fun dismissPicker(photoDialogFragment: PhotoDialogFragment, view: View) {
        photoDialogFragment.dismiss()
    }

    private fun onCameraPicked(photoDialogFragment: PhotoDialogFragment, view: View) {
        // The permission is only checked, never requested here; without it a toast appears and the
        // picker stays open.
        if (activity?.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            val captureIntent = viewModel.createCaptureIntent(requireContext())
            // If no capture intent can be built, nothing starts, but the picker is still
            // dismissed. Request code 10 starts cropping only when the result is RESULT_OK.
            if (captureIntent != null) {
                startActivityForResult(captureIntent, 10)
            }
            photoDialogFragment.dismiss()
        } else {
            Toast.makeText(
                context,
                getString(R.string.TRANSLATION_NEWAPP_ADMIN_TOAST_MISSING_PHOTO_PERMISSION),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun onGalleryPicked(photoDialogFragment: PhotoDialogFragment, view: View) {
        val getIntent = Intent(Intent.ACTION_GET_CONTENT)
        getIntent.type = "image/*"
        // Request code 1 is handled by the final else branch of onActivityResult.
        startActivityForResult(getIntent, 1)
        photoDialogFragment.dismiss()
    }

    private fun onRemovePhotoPicked(photoDialogFragment: PhotoDialogFragment, view: View) {
        viewModel.reset()
        // The icon is reset to the default image directly, because the view is not re-bound from
        // the model here.
        contactInfoBinding.userIcon.setImageResource(R.drawable.default_user_icon)
        photoDialogFragment.dismiss()
    }

    private fun onFullScreenPicked(photoDialogFragment: PhotoDialogFragment, view: View) {
        // Empty strings stand in when the contact or its fields are null, so the preview always
        // gets non-null values.
        val uri = viewModel.contact?.pictureUri ?: ""
        val talkTitle = viewModel.contact?.displayName ?: ""

        ImagePreviewLauncher.show(R.id.full_screen, parentFragmentManager, uri, talkTitle)

        if (viewModel.contact?.displayName?.isBlank() == true) {
            photoDialogFragment.arguments = Bundle().apply { putBoolean("SHOULD_DISPLAY_SHOW_BUTTON", false) }
        }
        photoDialogFragment.dismiss()
    }

    private fun showDetailFragment() {
        // Every save path ends here, so isValid decides whether navigation happens; otherwise a
        // toast asks for the missing information.
        if (viewModel.isValid()) {
            activity?.supportFragmentManager?.apply {
                val transaction = beginTransaction()

                val inputManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Hides the keyboard before the new screen covers this one.
                inputManager.hideSoftInputFromWindow(view?.windowToken, 0)

                val contactSummaryFragment = ContactSummaryFragment()
                // Passes this fragment's arguments on, so CREATION_TAG or INFO_EDITION_TAG reaches
                // the summary screen.
                contactSummaryFragment.arguments = arguments
                // Uses add instead of replace, so this fragment stays underneath and going back
                // returns to it.
                transaction.add(R.id.full_screen, contactSummaryFragment)
                        .addToBackStack(null)
                        .commit()
            }
        } else {
            Toast.makeText(context, R.string.TRANSLATION_NEWAPP_COMPLETE_CONTACT_INFOS, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        contactInfoBinding = ContactInfoBinding.inflate(inflater, container, false)

        return contactInfoBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An id of -1 counts as a new contact, the same as a null contact.
        val titleRes = if (viewModel.contact != null && viewModel.contact?.id != -1) {
            R.string.TRANSLATION_NEWAPP_ADMIN_CONTACT_EDITION_TITLE
        } else {
            R.string.TRANSLATION_NEWAPP_ADMIN_CONTACT_NEW_TITLE
        }

        contactInfoBinding.contactInfoTop.title.text = getString(titleRes)
        contactInfoBinding.contactInfoTop.icon.setImageResource(R.drawable.icon_user_inverse)

        if (!repository.areContactLabelsEnabled()) {
            contactInfoBinding.contactinfoLabelTitle.visibility = View.GONE
            contactInfoBinding.contactinfoLabelScrollview.visibility = View.GONE
        }

        val currentContact = viewModel.contact
        // A null contact is replaced by a new model and reset; otherwise the current name is
        // stored in savedName as the baseline for the changed-name test in onSaveClicked.
        if (currentContact == null) {
            viewModel.contact = AdminContactModel()
            viewModel.reset()
        } else {
            viewModel.savedName = currentContact.displayName

            contactInfoBinding.contactName.setText(currentContact.displayName)
            currentContact.pictureUri?.also {
                contactInfoBinding.userIcon.loadUrl(it)
            }
        }

        contactInfoBinding.contactInfoBottom.previousButton.setOnClickListener { onBackClicked(it) }
        contactInfoBinding.contactInfoBottom.nextButton.setOnClickListener { onSaveClicked(it) }
        contactInfoBinding.userIconWrapper.setOnClickListener { onPhotoClicked(it) }

        contactInfoBinding.contactAddNumber.setOnClickListener { onAddPhoneClicked(it) }
        refreshPhones()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == 5115 -> {
                // If the dialog returned no phone, the list is left unchanged.
                val phone: PhoneNumber = data?.getParcelableExtra("PHONE_DATA") ?: return

                viewModel.addPhone(phone)
                refreshPhones()
            }
            requestCode == 5116 -> {
                val previousPhone: PhoneNumber = data?.getParcelableExtra("PREVIOUS_PHONE_DATA") ?: return
                val phone: PhoneNumber = data.getParcelableExtra("PHONE_DATA") ?: return

                // An edit that produced an equal phone skips the replace and the rebuild.
                if (phone == previousPhone) return

                viewModel.replacePhone(previousPhone, phone)
                refreshPhones()
            }
            requestCode == 10 && resultCode == Activity.RESULT_OK -> viewModel.startCrop(this)
            requestCode == 69 -> {
                // The crop outcome is reported first, then the result file is observed. A non-null
                // file is passed to loadPicture, and only a SUCCESS response with data updates the
                // icon, contact type and picture URI.
                viewModel.onCropFinished(resultCode == Activity.RESULT_OK)
                // Observes with the fragment itself as owner, not viewLifecycleOwner.
                viewModel.getResultFile().observe(this, {
                    it?.also { resultFile ->
                        viewModel.loadPicture(resultFile).observe(this, { response ->
                            if (response.status == Status.SUCCESS) {
                                response.data?.also {
                                    contactInfoBinding.userIcon.loadUrl(it.uri)
                                    viewModel.setContactType(it.id)
                                    viewModel.setPictureUri(it.uri)
                                }
                            }
                        })
                    }
                })
            }
            data == null || requestCode != 1 || resultCode != Activity.RESULT_OK -> return
            else -> {
                val pickedContext = context ?: return
                val imageUri = data.data ?: return

                // If no file can be made from the URI, nothing happens; otherwise the pending file
                // is set before cropping starts, so the crop has its input.
                MediaUtil.getFileFromUri(pickedContext, imageUri)?.let {
                    viewModel.setPendingFile(it)
                    viewModel.startCrop(this)
                }
            }
        }
    }
}
