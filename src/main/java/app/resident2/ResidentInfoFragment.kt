/*
 * Drives the resident information form: it fills the name, room, photo, phone and location fields
 * from the resident held in the activity-scoped ResidentEditViewModel and writes edits back into
 * it. Text edits go through FormTextWatcher into the view model, which refreshes a suggested
 * display name in noticeLiveData, while flagLiveData switches between that suggestion and a custom
 * name field. Phone rows, the photo picker and the room spinner each push their changes to the
 * view model. Dialogs and picked images come back through onActivityResult under the companion's
 * request codes. Saving may first check the display name for duplicates, then opens the summary or
 * settings fragment on top.
 */
package app.resident2

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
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
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.admin.homepage.ContactViews
import app.admin.homepage.PhoneDialogFragment
import app.admin.homepage.PhotoDialogFragment
import app.admin.homepage.SnackbarFragment
import app.core.Status
import app.model.PhoneNumber
import app.model.Resident
import app.resident.ResidentEditViewModel
import app.support.MediaUtil
import app.support2.ImagePreviewLauncher
import app.ui.binding.ProfilePhoneCardViewBinding
import app.ui.binding.ResidentInfoBinding
import app.ui.util.loadUrl
import ch.nornetor.motica.care.R
import ch.nornetor.moticacare.core.MandatoryEditText
import java.io.File
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.component.KoinComponent
import ui.resident.ResidentSummaryFragment

class ResidentInfoFragment : SnackbarFragment(), KoinComponent {

    /**
     * onActivityResult dispatches on these codes. CROP_REQUEST_CODE is never used here to start
     * anything, so the crop launched by viewModel.startCrop(this) has to report back under that
     * code for the new picture to be applied.
     */
    companion object {
        const val PHONE_DIALOG_REQUEST_CODE = 5115
        const val EDIT_PHONE_DIALOG_REQUEST_CODE = 5116
        const val CAMERA_CAPTURE_RESULT_CODE = 10
        const val GALLERY_PICKER_RESULT_CODE = 1
        const val CROP_REQUEST_CODE = 69
    }

    /**
     * Set in onCreateView, so any method that touches the views has to run after the view has been
     * created.
     */
    private lateinit var residentInfoBinding: ResidentInfoBinding

    /**
     * Activity-scoped, so the resident being edited and the name and flag state are shared with
     * the fragments opened by openNextStep and outlive this view.
     */
    private val viewModel: ResidentEditViewModel by activityViewModel()
    /** The running duplicate-name check; a new tap drops its observer so only one navigates. */
    private var nameCheck: LiveData<*>? = null

    /**
     * Reassigned on each room emission that has available locations; the spinner's selection
     * listener reads whichever adapter was built last.
     */
    private lateinit var locationAdapter: ArrayAdapter<String>

    /**
     * One removal callback per phone row's right observer, so renderPhoneList can detach the
     * observers of rows it is about to throw away.
     */
    private val phoneRowObserverRemovals = mutableListOf<() -> Unit>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        residentInfoBinding = ResidentInfoBinding.inflate(inflater, container, false)
        return residentInfoBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts in suggested-name mode, which shows the auto display-name view and hides the
        // custom field.
        viewModel.flagLiveData.value = true
        residentInfoBinding.residentInfoTop.title.setText(getString(R.string.TRANSLATION_NEWAPP_RESIDENT_INFO_TITLE))

        // An id above -1 marks an existing resident, so the title switches from the create wording
        // to the edit wording.
        viewModel.resident?.let {
            if (it.id > -1)
                residentInfoBinding.residentInfoTop.title.setText(getString(R.string.TRANSLATION_NEWAPP_ADMIN_RESIDENT_EDIT_INFO_TITLE))
        }

        residentInfoBinding.residentInfoTop.icon.setImageResource(R.drawable.icon_user_inverse)

        viewModel.flagLiveData.value = true
        // A missing resident means creation: the suggestion starts empty and a blank Resident is
        // created for the watcher and save to fill.
        if (viewModel.resident == null) {
            viewModel.noticeLiveData.value = ""
            viewModel.resident = Resident()
        } else {
            viewModel.resident?.run {
                // Keeps the loaded display name so that onSaveClicked can tell whether an edit
                // renamed the resident, which decides the duplicate check.
                viewModel.pendingRadioId = displayName
                // These fields are filled before the text watcher is attached below, so loading
                // does not count as an edit and does not overwrite the stored display name.
                residentInfoBinding.residentFirstName.setText(firstName)
                residentInfoBinding.residentLastName.setText(lastName)
                residentInfoBinding.residentRoom.setText(roomName)
                pictureUri?.run { residentInfoBinding.userIcon.loadUrl(this) }
                viewModel.noticeLiveData.value = displayName
            }
        }

        // A true value shows the auto suggestion view and a false value shows the editable custom
        // name field; exactly one of the two is visible.
        viewModel.flagLiveData.observe(viewLifecycleOwner) { isManual ->
            residentInfoBinding.residentDisplayNameAuto.visibility =
                if (isManual) View.VISIBLE else View.GONE
            residentInfoBinding.residentDisplayNameCustom.visibility =
                if (!isManual) View.VISIBLE else View.GONE
        }

        // One watcher is shared by all three fields, because every change re-sends all three
        // values to the view model.
        val watcher = FormTextWatcher(
            viewModel,
            residentInfoBinding.residentFirstName,
            residentInfoBinding.residentLastName,
            residentInfoBinding.residentRoom
        )
        residentInfoBinding.residentFirstName.addTextChangedListener(watcher)
        residentInfoBinding.residentLastName.addTextChangedListener(watcher)
        residentInfoBinding.residentRoom.addTextChangedListener(watcher)

        // A long press on the suggestion switches to custom-name mode, seeded with the current
        // suggestion.
        residentInfoBinding.residentDisplayNameAuto.setOnLongClickListener {
            onSuggestedNameLongClick(it)
        }

        viewModel.noticeLiveData.observe(viewLifecycleOwner) {
            residentInfoBinding.residentDisplayNameAuto.setText(it)
        }

        residentInfoBinding.residentInfoBottom.previousButton.setOnClickListener { onBackClicked(it) }
        residentInfoBinding.residentInfoBottom.nextButton.setOnClickListener { onSaveClicked(it) }
        residentInfoBinding.userIconWrapper.setOnClickListener { showPhotoPicker(it) }
        residentInfoBinding.residentAddNumber.setOnClickListener { showAddPhoneDialog(it) }

        // Draws the phones already on the resident; later adds, edits and removals call this again
        // to rebuild the list.
        renderPhoneList()

        val ctx = requireContext()
        val defaultLabel = getString(R.string.TRANSLATION_NEWAPP_RESIDENT_ADMIN_INFOS_ROOM_DROPDOWN)
        // A resident without a location passes -1, which matches no room and leaves the spinner on
        // its placeholder.
        val currentLocationId = viewModel.resident?.locationId ?: -1

        bindRoomSpinner(ctx, defaultLabel, currentLocationId)
    }

    /**
     * Builds the location spinner from the rooms the view model loads. The placeholder sits at
     * position 0 and stands for "no location". Choosing an entry maps its name back to a location
     * id, or to -1 for the placeholder.
     */
    private fun bindRoomSpinner(context: Context, placeholder: String, selectedRoomId: Int?) {
        viewModel.loadRooms(viewModel.resident?.locationId)
            .observe(viewLifecycleOwner) { result ->
                val locations = result.data ?: return@observe
                // The card is hidden when there is nothing to pick: no rooms, or only unavailable
                // ones.
                if (locations.isEmpty() || locations.none { it.isAvailable }) {
                    residentInfoBinding.roomLocationIdCardView.visibility = View.GONE
                    return@observe
                }
                residentInfoBinding.roomLocationIdCardView.visibility = View.VISIBLE

                val items = mutableListOf<String>()
                items.add(placeholder)
                // Only available rooms are offered, so for example three rooms with one
                // unavailable give the placeholder plus two names.
                items.addAll(locations.filter { it.isAvailable }.map { it.name })

                locationAdapter = ArrayAdapter(
                    context,
                    R.layout.profile_role_spinner_item,
                    items
                )
                locationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

                residentInfoBinding.roomLocationIdCardSpinner.adapter = locationAdapter

                // Preselects the resident's current location by looking up its name in the
                // adapter.
                selectedRoomId?.let { roomId ->
                    val location = locations.find { it.id == roomId }
                    val indexToSelect = locationAdapter.getPosition(location?.name ?: "")
                    residentInfoBinding.roomLocationIdCardSpinner.setSelection(indexToSelect)
                }

                residentInfoBinding.roomLocationIdCardSpinner.onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                        ) {
                            // The item is mapped back to its location by name, so with duplicate
                            // room names find picks the first match and its id is stored.
                            val selectedName = locationAdapter.getItem(position)

                            if (selectedName != placeholder) {
                                val room = locations.find { it.name == selectedName }
                                viewModel.setLocationId(room?.id ?: -1)
                            } else {
                                viewModel.setLocationId(-1)
                            }
                        }

                        // Clearing the selection also clears the location id to -1.
                        override fun onNothingSelected(parent: AdapterView<*>?) {
                            viewModel.setLocationId(-1)
                        }
                    }
            }
    }


    /**
     * Rebuilds the phone rows from scratch. Stale right observers are removed first so discarded
     * rows stop reacting, then the main phone is drawn first and the other phones after it.
     */
    private fun renderPhoneList() {
        phoneRowObserverRemovals.forEach { it() }
        phoneRowObserverRemovals.clear()
        residentInfoBinding.residentPhonesLayout.removeAllViews()
        viewModel.resident?.mainPhone?.let { mainPhone ->
            val phoneView = createPhoneView(mainPhone, isMainPhone = true)
            residentInfoBinding.residentPhonesLayout.addView(phoneView)
        }

        viewModel.resident?.phones?.forEach { phone ->
            val phoneView = createPhoneView(phone, isMainPhone = false)
            residentInfoBinding.residentPhonesLayout.addView(phoneView)
        }
    }

    /**
     * Inflates one phone summary row and wires it once the right result arrives. With the right,
     * or for an unmasked number, the row becomes editable; otherwise its controls are hidden and
     * its text is masked.
     */
    @SuppressLint("SetTextI18n")
    private fun createPhoneView(
        phone: PhoneNumber,
        isMainPhone: Boolean
    ): View {

        val inflater = layoutInflater
        val summaryRow = ContactViews.createSummaryRow(
            inflater,
            phone,
            residentInfoBinding.residentPhonesLayout
        )

        val binding = ProfilePhoneCardViewBinding.bind(summaryRow)

        // The observer can fire more than once; each time it re-runs the branch below, which only
        // resets listeners and visibility.
        val rightLiveData = viewModel.hasRight(1071)
        val rightObserver = Observer<Boolean> { has ->
                // Numbers with visibility 22069 are masked for users without the right
                if (has || phone.visibility != 22069) {
                    // The main phone only shows a gold star. On the other phones, tapping the star
                    // promotes that phone to main and redraws the list so the order and stars
                    // update.
                    if (isMainPhone) {
                        binding.phoneFavIcon.setImageResource(R.drawable.ic_star_gold_24dp)
                    } else {
                        binding.phoneFavIcon.setOnClickListener {
                            viewModel.setMainPhone(phone)
                            renderPhoneList()
                        }
                    }
                    binding.phoneDeleteIcon.setOnClickListener {
                        viewModel.removePhoneNumber(phone)
                        renderPhoneList()
                    }
                    // Tapping the row opens the phone dialog with the current number, targeted at
                    // this fragment under the edit code so the change returns to onActivityResult.
                    summaryRow.setOnClickListener {
                        val phoneDialogFragment = PhoneDialogFragment()
                        val args = Bundle()
                        args.putSerializable("PHONE_DATA", phone)
                        phoneDialogFragment.arguments = args
                        phoneDialogFragment.setTargetFragment(
                            this@ResidentInfoFragment,
                            EDIT_PHONE_DIALOG_REQUEST_CODE
                        )
                        phoneDialogFragment.show(
                            parentFragmentManager,
                            "AddPhoneDialog"
                        )
                    }
                } else {
                    // Without the right, the row cannot be deleted or promoted, and both text
                    // lines show fixed digits hidden behind password dots instead of the real
                    // values.
                    binding.phoneDeleteIcon.visibility = View.GONE
                    binding.phoneFavIcon.visibility = View.GONE
                    binding.roleLine.contactText.setText("0000000000")
                    binding.roleLine.contactText.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    binding.phoneLine.contactText.setText("0000000000")
                    binding.phoneLine.contactText.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                }
            }
        rightLiveData.observe(viewLifecycleOwner, rightObserver)
        // Registered so that the next renderPhoneList can detach this observer before it drops the
        // row.
        phoneRowObserverRemovals.add { rightLiveData.removeObserver(rightObserver) }
        return summaryRow
    }

    /**
     * Opens the photo options dialog. Buttons 1 to 5 are bound to camera capture, gallery pick,
     * photo removal, dismissal and full-screen preview.
     */
    private fun showPhotoPicker(v: View) {
        val photoDialogFragment = PhotoDialogFragment()
        photoDialogFragment.setButtonListener(4) { w: View -> dismissPicker(photoDialogFragment, w) }
        photoDialogFragment.setButtonListener(1) { w: View ->
            takePhotoWithCamera(
                photoDialogFragment,
                w
            )
        }
        photoDialogFragment.setButtonListener(2) { w: View ->
            pickImageFromGallery(
                photoDialogFragment,
                w
            )
        }
        photoDialogFragment.setButtonListener(3) { w: View ->
            removePhoto(
                photoDialogFragment,
                w
            )
        }
        photoDialogFragment.setButtonListener(5) { w: View ->
            openDetailDialog(
                photoDialogFragment,
                w
            )
        }
        val photoDialogArguments = Bundle()
        val pictureUri = viewModel.resident?.pictureUri
        // Only when there is no picture does the dialog get arguments, with
        // SHOULD_DISPLAY_SHOW_BUTTON set to false; otherwise it gets none at all.
        if (pictureUri.isNullOrBlank()) {
            photoDialogArguments.putBoolean("SHOULD_DISPLAY_SHOW_BUTTON", false)
            photoDialogFragment.arguments = photoDialogArguments
        }
        photoDialogFragment.show(parentFragmentManager, null)
    }

    private fun openDetailDialog(
        photoDialogFragment: PhotoDialogFragment,
        v: View
    ) {
        // Missing resident values fall back to empty strings, so the preview always receives
        // non-null text.
        val picture = viewModel.resident?.pictureUri ?: ""
        val displayName = viewModel.resident?.displayName ?: ""
        val roomName = viewModel.resident?.roomName ?: ""
        ImagePreviewLauncher.show(
            R.id.full_screen,
            parentFragmentManager,
            picture,
            displayName,
            roomName
        )
        photoDialogFragment.dismiss()
    }

    private fun dismissPicker(photoDialogFragment: PhotoDialogFragment, v: View?) {
        photoDialogFragment.dismiss()
    }

    private fun takePhotoWithCamera(photoDialogFragment: PhotoDialogFragment, v: View?) {
        // Needs an already granted camera permission and never requests it. Without it, a toast
        // appears and the picker stays open.
        val activity = activity
        if (activity != null && activity.checkSelfPermission(Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            val photoIntent = viewModel.createCaptureIntent(requireContext())
            // A null capture intent starts nothing, but the picker is still dismissed.
            if (photoIntent != null) {
                startActivityForResult(photoIntent, CAMERA_CAPTURE_RESULT_CODE)
            }
            photoDialogFragment.dismiss()
        } else {
            Toast.makeText(
                context,
                getString(R.string.TRANSLATION_NEWAPP_ADMIN_TOAST_MISSING_PHOTO_PERMISSION),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    private fun pickImageFromGallery(photoDialogFragment: PhotoDialogFragment, v: View?) {
        // ACTION_GET_CONTENT filtered to image MIME types; the chosen image comes back under
        // GALLERY_PICKER_RESULT_CODE.
        val photoPickerIntent = Intent(Intent.ACTION_GET_CONTENT)
        photoPickerIntent.type = "image/*"
        startActivityForResult(photoPickerIntent, GALLERY_PICKER_RESULT_CODE)
        photoDialogFragment.dismiss()
    }

    private fun removePhoto(photoDialogFragment: PhotoDialogFragment, v: View?) {
        viewModel.resetState()
        // Shows the default icon at once instead of waiting for a result from the view model.
        residentInfoBinding.userIcon.setImageResource(R.drawable.default_user_icon)
        photoDialogFragment.dismiss()
    }

    private fun showAddPhoneDialog(v: View?) {
        val phoneDialogFragment = PhoneDialogFragment()
        // Targets this fragment under the add code, so a confirmed number is added in
        // onActivityResult.
        phoneDialogFragment.setTargetFragment(this, PHONE_DIALOG_REQUEST_CODE)
        phoneDialogFragment.show(parentFragmentManager, "AddPhoneDialog")
    }

    /**
     * Switches to custom mode, which hides the suggestion and shows the custom field, and copies
     * the current suggestion into that field. Returning true consumes the long press so no click
     * follows.
     */
    private fun onSuggestedNameLongClick(v: View): Boolean {
        viewModel.flagLiveData.value = false
        val displayName = viewModel.noticeLiveData.value ?: ""
        residentInfoBinding.residentDisplayNameCustom.setText(displayName)
        return true
    }

    private fun onBackClicked(v: View) {
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Writes the display name and personal fields into the resident, then either runs a
     * duplicate-name check that gates navigation or moves straight to the next step.
     */
    private fun onSaveClicked(v: View) {
        val firstName: String = residentInfoBinding.residentFirstName.text.toString()
        val lastName: String = residentInfoBinding.residentLastName.text.toString()
        val room: String = residentInfoBinding.residentRoom.text.toString()
        var suggestionName: String = ""
        // The display name is written only after a field was edited or in custom mode; otherwise
        // the resident keeps its loaded display name.
        if (viewModel.isChanged() || viewModel.flagLiveData.value == false) {
            // A null flag counts as suggestion mode here; only an explicit false takes the text
            // from the custom field.
            if (viewModel.flagLiveData.value != false) {
                suggestionName = viewModel.noticeLiveData.value ?: ""
                viewModel.setDisplayName(suggestionName)
            } else {
                suggestionName = residentInfoBinding.residentDisplayNameCustom.text.toString()
                viewModel.setDisplayName(suggestionName)
            }
        }

        viewModel.setPersonalInfo(firstName, lastName, room)

        val args = arguments
        // && binds tighter than || here, and ?: tighter than &&. The check therefore runs for a
        // creation in admin mode, or for an info edit whose display name differs from the one
        // loaded in onViewCreated.
        if (viewModel.isAdminModeEnabled() && (args?.containsKey("CREATION_TAG") == true) ||
            (args?.containsKey("INFO_EDITION_TAG") ?: false && viewModel.pendingRadioId != viewModel.resident?.displayName)
        ) {
            suggestionName = viewModel.resident?.displayName ?: ""
            // Detaches any earlier check still pending, so repeated taps cannot open the next step
            // more than once.
            nameCheck?.removeObservers(viewLifecycleOwner)
            viewModel.checkNameExists(suggestionName).also { nameCheck = it }.observe(viewLifecycleOwner) {
                // Emissions without data, for example while the check is still running, are
                // ignored until a result arrives.
                val exists = it.data ?: return@observe
                if (exists) {
                    Toast.makeText(
                        context,
                        getString(R.string.TRANSLATION_NEWAPP_ADMIN_TOAST_DISPLAYNAME_ALREADY_EXISTS),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    openNextStep()
                }
            }
        } else {
            openNextStep()
        }
    }

    /**
     * Moves on only when the view model reports both a name and a room. The keyboard is hidden
     * first, then the next fragment is added over this one on the back stack so Back returns to
     * this form.
     */
    private fun openNextStep() {
        if (viewModel.hasNameAndRoom()) {
            val imm = requireActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            imm.hideSoftInputFromWindow(view?.windowToken, 0)
            activity?.supportFragmentManager?.apply {
                val fragmentTransaction = beginTransaction()
                // An info edit goes to the summary and anything else goes to settings; the same
                // argument bundle is handed on, so the tags stay visible there.
                val toFragment: Fragment =
                    if (arguments?.containsKey("INFO_EDITION_TAG") ?: false) ResidentSummaryFragment() else ResidentSettingsFragment()
                toFragment.arguments = arguments
                fragmentTransaction
                    .add(R.id.full_screen, toFragment)
                    .addToBackStack(null)
                    .commit()
            }

        } else {
            Toast.makeText(
                context,
                getString(R.string.TRANSLATION_NEWAPP_ADMIN_STAFF_INFO_TOAST_COMPLETE_NAME_AND_LAST_NAME),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            PHONE_DIALOG_REQUEST_CODE -> {
                // A dialog result without a phone is ignored; otherwise the new number is added
                // and the list redrawn.
                val phone = data?.getParcelableExtra<PhoneNumber>("PHONE_DATA")
                    ?: return
                viewModel.addPhoneNumber(phone)
                renderPhoneList()
            }
            EDIT_PHONE_DIALOG_REQUEST_CODE -> {
                val previousPhone =
                    data?.getParcelableExtra<PhoneNumber>("PREVIOUS_PHONE_DATA")
                val phone = data?.getParcelableExtra<PhoneNumber>("PHONE_DATA")
                // Nothing changes unless both numbers are present and actually differ.
                if (previousPhone == null || phone == null || phone == previousPhone) {
                    return
                }
                viewModel.replaceMainPhone(previousPhone, phone)
                renderPhoneList()
            }
            CAMERA_CAPTURE_RESULT_CODE -> {
                // Cancelled or failed captures are ignored; only a successful capture goes on to
                // cropping.
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                viewModel.startCrop(this)
            }
            GALLERY_PICKER_RESULT_CODE -> {
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                val context = context
                if (context != null) {
                    val currentPhotoUri = data?.data
                    // The picked content URI is turned into a File, which becomes the pending
                    // image to crop; if no file can be made, nothing happens.
                    val image = currentPhotoUri?.let { MediaUtil.getFileFromUri(context, it) } ?: return
                    viewModel.setPendingFile(image)
                    viewModel.startCrop(this)
                }
            }
            CROP_REQUEST_CODE -> {
                // Reports whether cropping succeeded, then waits for the resulting file. The
                // observers here use the fragment itself as lifecycle owner.
                viewModel.onCropFinished(resultCode == Activity.RESULT_OK)
                viewModel.getResultFile().observe(this) { file: File? ->
                    if (file != null) {
                        // Once the file loads successfully, the returned uri is shown in the icon
                        // and stored as the picture, and the returned id is stored via setGroupId.
                        viewModel.loadPicture(file).observe(this) { result ->
                            if (result.status == Status.SUCCESS) {
                                result.data?.run {
                                    residentInfoBinding.userIcon.loadUrl(uri)
                                    viewModel.setGroupId(id)
                                    viewModel.setPictureUri(uri)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Pushes every keystroke in the three mandatory fields to the view model. It marks the form
     * changed, stores all three current values, refreshes the suggested name and returns the form
     * to suggestion mode. So any edit leaves custom mode, and onSaveClicked will then write the
     * suggestion.
     */
    class FormTextWatcher(
        private val viewModel: ResidentEditViewModel,
        firstNameField: MandatoryEditText,
        secondNameField: MandatoryEditText,
        roomNumberField: MandatoryEditText
    ) : TextWatcher {
        private val firstNameField: MandatoryEditText
        private val secondNameField: MandatoryEditText
        private val roomNumberField: MandatoryEditText

        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            viewModel.markChanged()
            viewModel.setPersonalInfo(
                firstNameField.text.toString(), secondNameField.text.toString(),
                roomNumberField.text.toString()
            )
            viewModel.postNoticeText()
            // Forcing the flag back to true means a custom name typed earlier is replaced by the
            // new suggestion as soon as a field changes.
            viewModel.flagLiveData.value = true
        }

        init {
            this.firstNameField = firstNameField
            this.secondNameField = secondNameField
            this.roomNumberField = roomNumberField
        }
    }
}
