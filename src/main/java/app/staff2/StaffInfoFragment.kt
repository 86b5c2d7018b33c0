/*
 * Runs one step of a staff create-or-edit form. It fills the form from the activity-scoped
 * AdminStaffViewModel and keeps the display name and phone list in sync with that view model while
 * the user edits. On the next button it writes the fields back, may check the name for duplicates,
 * validates, and then replaces itself with a summary or settings fragment. Phone and photo
 * dialogs, camera, gallery and crop all report back through onActivityResult, keyed by the request
 * codes in the companion object. onViewCreated creates an empty AdminStaff when none exists, so
 * the helpers it wires up run against a non-null record from the start.
 */
package app.staff2

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import app.model.AdminStaff
import app.model.PhoneNumber
import app.core.Status
import app.ui.binding.ProfilePhoneCardViewBinding
import app.ui.binding.StaffInfoBinding
import app.ui.util.loadUrl
import app.ui.util.observeOnce
import app.usecase3.ContactDisplayName
import app.support.MediaUtil
import app.support2.ImagePreviewLauncher
import app.admin.homepage.ContactViews
import app.admin.homepage.PhoneDialogFragment
import app.admin.homepage.PhotoDialogFragment
import staff.AdminStaffViewModel
import app.staff.ui.StaffSummaryFragment
import app.admin.homepage.SnackbarFragment

import ch.nornetor.motica.care.R
import ch.nornetor.moticacare.core.MandatoryEditText

import java.io.File

import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The view model is scoped to the activity, so the staff record edited here is shared with other
 * fragments of the same activity rather than owned by this fragment.
 */
class StaffInfoFragment : SnackbarFragment(), KoinComponent  {

    private val viewModel: AdminStaffViewModel by activityViewModel()
    /** The running duplicate-name check; a new tap drops its observer so only one navigates. */
    private var nameCheck: LiveData<*>? = null
    /**
     * Set in onCreateView; every helper below reads it, so none of them may run before the view is
     * inflated.
     */
    private lateinit var staffInfoBinding: StaffInfoBinding
    private val phoneRepository: ContactDisplayName by inject()
    /**
     * Filled asynchronously when the photo picker opens for an existing staff member and passed to
     * the full-screen preview. It stays empty for a new record (id -1) or until that LiveData
     * emits.
     */
    private var mPictureBase64 = ""
    /**
     * Holds one removal lambda per rendered phone row, added in createPhoneView and run and
     * cleared at the start of renderPhones.
     */
    private val phoneRowObserverRemovals = mutableListOf<() -> Unit>()

    /**
     * Rebuilds the whole phone list from viewModel.adminStaff: the main phone first, then each
     * additional number. It is called after every add, edit, delete or main-phone change, so the
     * layout always mirrors the view model. A null adminStaff or null lists give an empty layout.
     */
    private fun renderPhones() {
        // Detaching the old rows' hasRight observers before removing their views stops later
        // emissions from updating rows that are no longer on screen.
        phoneRowObserverRemovals.forEach { it() }
        phoneRowObserverRemovals.clear()
        staffInfoBinding.staffPhonesLayout.removeAllViews()
        // Add Main Phone Number
        val mainPhone: PhoneNumber? = viewModel.adminStaff?.mainPhone
        if (mainPhone != null) {
            val phoneView = createPhoneView(mainPhone, true)
            staffInfoBinding.staffPhonesLayout.addView(phoneView)
        }

        // Add Additional Phone Numbers
        val phoneNumbers = viewModel.adminStaff?.phoneNumbers
        if (phoneNumbers != null) {
            for (phone in phoneNumbers) {
                val phoneView = createPhoneView(phone, false)
                staffInfoBinding.staffPhonesLayout.addView(phoneView)
            }
        }
    }

    /**
     * Copies the five text fields into the view model and must run before any validation, since
     * the checks read the view model and not the widgets.
     */
    private fun readFormFields() {
        val firstName = staffInfoBinding.staffFirstName.text.toString()
        val lastName = staffInfoBinding.staffLastName.text.toString()
        val function = staffInfoBinding.staffFunction.text.toString()
        val email = staffInfoBinding.staffEmail.text.toString()
        val password = staffInfoBinding.staffPassword.text.toString()

        viewModel.setPassword(password)
        viewModel.setFirstAndLastName(firstName, lastName)
        viewModel.setFunction(function)
        viewModel.setEmail(email)

        // Only save display name when names are set
        if (viewModel.hasFirstAndLastName()) {
            viewModel.setDisplayName(if (viewModel.isAccessEnabled.value != false)
                viewModel.displayText.value ?: ""
            else
                staffInfoBinding.staffDisplayNameCustom.text.toString())
        }
    }

    @SuppressLint("SetTextI18n")
    private fun createPhoneView(phone: PhoneNumber, isMainPhone: Boolean): View {
        val phoneView = ContactViews.createSummaryRow(layoutInflater, phone, staffInfoBinding.staffPhonesLayout)
        val phoneListItemBinding = ProfilePhoneCardViewBinding.bind(phoneView)
        // Without right 1071, numbers with visibility 22069 are shown masked and get no actions
        val rightLiveData = viewModel.hasRight(1071)
        // The masked branch hides both icons, shows a fixed digit string drawn as dots by
        // PasswordTransformationMethod, and sets no click listeners, so such a row cannot be
        // edited, deleted or made main.
        val rightObserver = Observer<Boolean> { hasRight:Boolean ->
            if(!hasRight && phone.visibility != null && phone.visibility == 22069) {
                phoneListItemBinding.phoneDeleteIcon.visibility = View.GONE
                phoneListItemBinding.phoneFavIcon.visibility = View.GONE
                phoneListItemBinding.roleLine.contactText.text = "0000000000"
                phoneListItemBinding.roleLine.contactText.transformationMethod = PasswordTransformationMethod.getInstance()
                phoneListItemBinding.phoneLine.contactText.text = "0000000000"
                phoneListItemBinding.phoneLine.contactText.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                // The main row only gets the gold star. Other rows turn the star into a button
                // that promotes the number through setMainPhoneNumber and then redraws the list.
                if (isMainPhone) {
                    phoneListItemBinding.phoneFavIcon.setImageResource(R.drawable.ic_star_gold_24dp)
                } else {
                    phoneListItemBinding.phoneFavIcon.setOnClickListener {
                        viewModel.setMainPhoneNumber(phone)
                        renderPhones()
                    }
                }

                phoneListItemBinding.phoneDeleteIcon.setOnClickListener {
                    viewModel.removePhoneNumber(phone)
                    renderPhones()
                }

                // Tapping a row opens PhoneDialogFragment with the phone under "PHONE_DATA" and
                // REQUEST_EDIT_NUMBER. onActivityResult then expects the old value back under
                // "PREVIOUS_PHONE_DATA".
                phoneView.setOnClickListener {
                    val phoneDetailsDialog = PhoneDialogFragment()
                    val args = Bundle()
                    args.putSerializable("PHONE_DATA", phone)
                    phoneDetailsDialog.arguments = args
                    phoneDetailsDialog.setTargetFragment(this@StaffInfoFragment, REQUEST_EDIT_NUMBER)
                    phoneDetailsDialog.show(parentFragmentManager, "AddPhoneDialog")
                }
            }
        }
        rightLiveData.observe(viewLifecycleOwner, rightObserver)
        // Registering the removal lets renderPhones detach this observer, which is otherwise bound
        // to the view lifecycle, when the row is discarded.
        phoneRowObserverRemovals.add { rightLiveData.removeObserver(rightObserver) }

        return phoneView
    }

    /**
     * Wires the picker's numbered buttons, each handler closing the dialog on success, then shows
     * it on the parent fragment manager.
     */
    private fun showPhotoPicker(it: View) {
        val photoPicker = PhotoDialogFragment()

        // Cancel
        photoPicker.setButtonListener(4) {
            photoPicker.dismiss()
        }

        // Take a photo
        photoPicker.setButtonListener(1) {
            // The camera permission must already be granted; without it only a toast appears and
            // the dialog stays open. With it the dialog closes even when createCaptureIntent
            // returns null and no camera starts.
            if (activity?.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                val handleCaptureIntent = viewModel.createCaptureIntent(requireContext())
                if(handleCaptureIntent != null){
                    startActivityForResult(handleCaptureIntent , REQUEST_TAKE_PHOTO)
                }
                photoPicker.dismiss()
            } else {
                Toast.makeText(
                    context, getString(R.string.TRANSLATION_NEWAPP_ADMIN_TOAST_MISSING_PHOTO_PERMISSION),
                    Toast.LENGTH_SHORT).show()
            }
        }

        // Choose from library
        photoPicker.setButtonListener(2) {
            // The chosen image comes back under PICK_IMAGE, where it is turned into a file and
            // sent to cropping.
            val pickIntent = Intent(Intent.ACTION_GET_CONTENT)
            pickIntent.type = "image/*"
            startActivityForResult(pickIntent, PICK_IMAGE)
            photoPicker.dismiss()
        }

        // Remove Photo
        photoPicker.setButtonListener(3) {
            viewModel.clearAdminStaff()
            staffInfoBinding.userIcon.setImageResource(R.drawable.default_user_icon)
            photoPicker.dismiss()
        }

        // For an existing record (id not -1), loads the data used by the full-screen preview.
        // observeOnce keeps only the first emission, so later changes do not overwrite
        // mPictureBase64.
        viewModel.adminStaff?.let {
            if(it.id != -1) {
                val phone = phoneRepository.getContactName(viewModel.adminStaff?.id ?: 0)
                phone.observeOnce(viewLifecycleOwner, { mediaPath ->
                    mPictureBase64 = mediaPath.orEmpty()
                })
            }
        }

        // Show picture full screen
        photoPicker.setButtonListener(5){
            ImagePreviewLauncher.show(
                R.id.full_screen,
                parentFragmentManager,
                viewModel.adminStaff?.pictureUrl.orEmpty(),
                viewModel.adminStaff?.name.orEmpty(),
                mPictureBase64)
            photoPicker.dismiss()
        }

        // Only a blank, non-null pictureUrl passes SHOULD_DISPLAY_SHOW_BUTTON false. A null URL
        // leaves the dialog without arguments.
        viewModel.adminStaff?.pictureUrl?.let {
            if(it.isBlank()){
                val pictureUrlNotFullScreen = Bundle()
                pictureUrlNotFullScreen.putBoolean("SHOULD_DISPLAY_SHOW_BUTTON", false)
                photoPicker.arguments = pictureUrlNotFullScreen
            }
        }

        photoPicker.show(parentFragmentManager, null)
    }

    /**
     * Unlike the row tap, no PHONE_DATA argument is passed, and the result is handled as an
     * addition under REQUEST_ADD_NUMBER.
     */
    private fun showAddPhoneDialog(it: View) {
        val phoneDetailsDialog = PhoneDialogFragment()
        phoneDetailsDialog.setTargetFragment(this@StaffInfoFragment, REQUEST_ADD_NUMBER)
        phoneDetailsDialog.show(parentFragmentManager, "AddPhoneDialog")
    }

    /**
     * Long-pressing the auto name switches to custom mode: setting isAccessEnabled to false makes
     * the observer in onViewCreated swap the two name views, and the custom field starts from the
     * current generated text. Returning true consumes the long click.
     */
    private fun onEditLongClick(it: View ):Boolean {
        viewModel.isAccessEnabled.value = false
        staffInfoBinding.staffDisplayNameCustom.setText(viewModel.displayText.value ?: "")
        return true
    }

    /**
     * The duplicate-name check runs only with auto-sync enabled, and then only when creating or
     * when an edit changed the name. For example, editing with selectedUid equal to the new name
     * skips the check and validates at once.
     */
    private fun onSaveClick(it: View) {
        readFormFields()

        if (viewModel.isAutoSyncEnabled()) {
            if (true == arguments?.containsKey("CREATION_TAG")
                ||
                (true == arguments?.containsKey("INFO_EDITION_TAG") && viewModel.selectedUid != viewModel.adminStaff?.name)

            ) {
                // An emission whose data is null (for example while still loading) does nothing.
                // Only a definite false continues to validation, and a true shows the
                // already-exists toast.
                nameCheck?.removeObservers(viewLifecycleOwner)
                viewModel.checkNameExists(viewModel.adminStaff?.name ?:"").also { nameCheck = it }
                    .observe(viewLifecycleOwner, { result ->
                        result.data?.let { isExisting ->
                            if (isExisting) {
                                Toast.makeText(
                                    context, getString(R.string.TRANSLATION_NEWAPP_ADMIN_TOAST_DISPLAYNAME_ALREADY_EXISTS),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                validateAndContinue()
                            }
                        }
                    })

            } else
                validateAndContinue()
        } else
            validateAndContinue()
    }

    private fun validateAndContinue() {
        // The first failing check picks the toast. An empty password is rejected only when
        // creating, while a non-empty one must pass isPasswordValid in either flow. When all
        // checks pass, the branch navigates and yields null, so no toast is shown.
        val toast = if (viewModel.isPasswordEmpty() && true == arguments?.containsKey("CREATION_TAG")) {
            Toast.makeText(
                context, getString(R.string.TRANSLATION_NEWAPP_PROFILE_EDIT_PASSWORD_TOAST_NEW_PASSWORD_CANT_BE_EMPTY),
                Toast.LENGTH_SHORT
            )
        } else if (!viewModel.isPasswordEmpty() && !viewModel.isPasswordValid()) {
            Toast.makeText(
                context, getString(R.string.TRANSLATION_NEWAPP_PROFILE_EDIT_PASSWORD_TOAST_PASSWORD_MUST_HAVE_AT_LEAST_SIX_CHARACTER),
                Toast.LENGTH_SHORT
            )
        } else if (!viewModel.isEmailValid()) {
            Toast.makeText(
                context, getString(R.string.TRANSLATION_NEWAPP_ADMIN_STAFF_INFO_TOAST_INCORRECT_EMAIL),
                Toast.LENGTH_LONG
            )
        } else if (!viewModel.hasFirstAndLastName()) {
            Toast.makeText(
                context, getString(R.string.TRANSLATION_NEWAPP_ADMIN_STAFF_INFO_TOAST_COMPLETE_NAME_AND_LAST_NAME),
                Toast.LENGTH_SHORT
            )
        } else {
            activity?.supportFragmentManager?.let { fragmentManager ->
                 val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
                (requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(this.view?.windowToken, 0)

                // Editing goes to the summary and creating goes to the settings step. The same
                // arguments bundle is forwarded, so the CREATION_TAG or INFO_EDITION_TAG flags
                // carry over.
                val destinationFragment = if (true == arguments?.containsKey("INFO_EDITION_TAG")) {
                    StaffSummaryFragment()
                } else {
                    StaffSettingsFragment()
                }

                destinationFragment.arguments = arguments
                fragmentTransaction.replace(R.id.full_screen, destinationFragment).addToBackStack(null)
                fragmentTransaction.commit()
            }
            null
        }
        toast?.show()
    }

    /**
     * Phone results ignore resultCode and act only on the presence of extras. Camera and gallery
     * results need RESULT_OK. The crop result is reported either way.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (REQUEST_ADD_NUMBER == requestCode) {
            // A missing data intent or extra ends the handling silently, without adding anything.
            val newPhone = data?.getParcelableExtra<PhoneNumber>("PHONE_DATA") ?: return
            viewModel.addPhoneNumber(newPhone)
            renderPhones()

        } else if (REQUEST_EDIT_NUMBER == requestCode) {
            val oldPhone = data?.getParcelableExtra<PhoneNumber>("PREVIOUS_PHONE_DATA")
            val newPhone = data?.getParcelableExtra<PhoneNumber>("PHONE_DATA")

            // The phone is replaced only when both values arrived and differ, so closing the
            // dialog unchanged triggers no redraw.
            if (oldPhone != null && newPhone != null && newPhone != oldPhone) {
                viewModel.replacePhoneNumber(oldPhone, newPhone)
                renderPhones()
            }

        } else if (REQUEST_TAKE_PHOTO == requestCode && resultCode == Activity.RESULT_OK) {
            // Cropping starts from the view model and reports back under REQUEST_CROP_PHOTO.
            viewModel.startCrop(this)

        } else if (REQUEST_CROP_PHOTO == requestCode) {
            // The crop's success flag is passed first, then the result file is observed. A null
            // file stops there, and a non-null one is uploaded through loadPicture.
            viewModel.onCropFinished(resultCode == Activity.RESULT_OK)
            viewModel.getResultFile().observe(this, { file:File? ->
                if (file != null) {
                    viewModel.loadPicture(file).observe(this@StaffInfoFragment, {result ->
                        if (result.status == Status.SUCCESS) {
                            result.data?.let {
                                staffInfoBinding.userIcon.loadUrl(it.uri)
                                // The picture id and URL are stored only after a successful upload, so a
                                // failed upload leaves the previous picture values in place.
                                viewModel.setStaffId(it.id)
                                viewModel.setPhotoUri(it.uri)
                            }
                        }
                    })
                }
            } )
        } else if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            // A missing URI, a detached fragment (null context) or a URI that cannot be turned
            // into a file each end the handling silently. Otherwise the file is stored as pending
            // and cropped like a camera photo.
            val imageUri = data?.data ?: return
            val file = MediaUtil.getFileFromUri(context ?: return, imageUri)
                ?: return

            viewModel.setPendingFile(file)
            viewModel.startCrop(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        staffInfoBinding = StaffInfoBinding.inflate(inflater, container, false)

        return staffInfoBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null record or one with id -1 counts as new and gets the create title; any other id
        // gets the edit title.
        staffInfoBinding.staffInfoTop.title.text = if (viewModel.adminStaff == null || viewModel.adminStaff?.id == -1) getString(R.string.TRANSLATION_NEWAPP_ADMIN_STAFF_INFO_TITLE)
        else getString(R.string.TRANSLATION_NEWAPP_ADMIN_STAFF_INFO_TITLE_EDIT)
        staffInfoBinding.staffInfoTop.icon.setImageResource(R.drawable.icon_user_inverse)

        // Reset every time the view is created, so auto mode is shown first; setAccessEnabled
        // below is a separate call on the view model.
        viewModel.isAccessEnabled.value = true

        if (viewModel.adminStaff == null) {
            // A new record starts from an empty AdminStaff with empty display text, so later
            // readFormFields calls have an object to write into.
            viewModel.adminStaff = AdminStaff()
            viewModel.displayText.value = ""
            viewModel.setAccessEnabled(false)
        } else {
            val adminStaff = viewModel.adminStaff
            // The original name is kept in selectedUid so onSaveClick can tell whether an edit
            // changed it.
            viewModel.selectedUid = adminStaff?.name
            staffInfoBinding.staffFirstName.setText(adminStaff?.firstName)
            staffInfoBinding.staffLastName.setText(adminStaff?.lastName)
            staffInfoBinding.staffFunction.setText(adminStaff?.function)
            staffInfoBinding.staffEmail.setText(adminStaff?.email)
            adminStaff?.pictureUrl?.let { pictureUrl ->
                staffInfoBinding.userIcon.loadUrl(pictureUrl)
            }
            viewModel.displayText.value = adminStaff?.name
            viewModel.setAccessEnabled(true)
            // The password cannot be edited here for the signed-in staff member's own record.
            if (viewModel.adminStaff?.id == viewModel.getCurrentStaffId())
                staffInfoBinding.staffPassword.isEnabled = false
        }

        // The watcher is attached only when no password is set at this point. It then calls
        // setAccessEnabled with true while the field is empty and false once it has text.
        if(viewModel.isPasswordEmpty()){
            staffInfoBinding.staffPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    viewModel.setAccessEnabled(s == null || s.isEmpty())
                   }
            })
        }

        staffInfoBinding.staffInfoBottom.previousButton.setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }

        // Shows exactly one of the two name views: the generated one in auto mode, the editable
        // one otherwise.
        viewModel.isAccessEnabled.observe(viewLifecycleOwner, {
            staffInfoBinding.staffDisplayNameAuto.visibility =
                if (it)
                    View.VISIBLE
                else
                    View.GONE
            staffInfoBinding.staffDisplayNameCustom.visibility =
                if (it)
                    View.GONE
                else
                    View.VISIBLE
        })

        // Each field gets its own watcher instance, but both read both fields, so a change in
        // either pushes the full name.
        staffInfoBinding.staffFirstName.addTextChangedListener(
            NameTextWatcher(viewModel, staffInfoBinding.staffFirstName, staffInfoBinding.staffLastName))
        staffInfoBinding.staffLastName.addTextChangedListener(
            NameTextWatcher(viewModel, staffInfoBinding.staffFirstName, staffInfoBinding.staffLastName))

        staffInfoBinding.staffDisplayNameAuto.setOnLongClickListener {
            onEditLongClick(it)
        }

        viewModel.displayText.observe(viewLifecycleOwner, {
            staffInfoBinding.staffDisplayNameAuto.text = it
        })

        staffInfoBinding.staffInfoBottom.nextButton.setOnClickListener {
            onSaveClick(it)
        }

        staffInfoBinding.userIconWrapper.setOnClickListener {
            showPhotoPicker(it)
        }

        staffInfoBinding.staffAddNumber.setOnClickListener {
            showAddPhoneDialog(it)
        }

        renderPhones()
    }

    /**
     * On any name change, pushes both names to the view model, forces auto mode back on and
     * regenerates displayText. The displayText observer then shows it in staffDisplayNameAuto,
     * which hides a custom name the user had entered.
     */
    class NameTextWatcher(private val viewModel: AdminStaffViewModel,
                          private val firstNameField: MandatoryEditText,
                          private val secondNameField: MandatoryEditText) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            viewModel.setFirstAndLastName(firstNameField.text.toString(),
                secondNameField.text.toString())
            viewModel.isAccessEnabled.value = true
            viewModel.refreshDisplayText()
        }

    }

    /**
     * These request codes are the only way onActivityResult tells the dialog, camera, gallery and
     * crop results apart, so they must stay distinct from one another.
     */
    companion object {
        private const val PICK_IMAGE = 1
        private const val REQUEST_TAKE_PHOTO = 10
        private const val REQUEST_CROP_PHOTO = 69
        private const val REQUEST_ADD_NUMBER = 5115
        private const val REQUEST_EDIT_NUMBER = 5116
    }

}
