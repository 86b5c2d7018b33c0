/*
 * Screen for entering or editing a visitor's first and last name, display name, photo and phone
 * numbers, with all state kept in an AdminVisitorViewModel shared across the activity.
 * onViewCreated fills the fields from the view model's adminVisitor, or creates an empty one, and
 * then wires the listeners. Name watchers push every edit into the view model, and the displayed
 * automatic name follows titleLiveData. The next button saves the names, may run an asynchronous
 * name-uniqueness check, and then moves on through showNextScreen. Photo and phone dialogs report
 * back through onActivityResult by request code, which updates the view model and rebuilds the
 * phone rows through renderPhones.
 */
package app.visitor4

import android.Manifest
import android.annotation.SuppressLint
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
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.admin.homepage.ContactViews
import app.admin.homepage.PhoneDialogFragment
import app.admin.homepage.PhotoDialogFragment
import app.admin.homepage.SnackbarFragment
import app.core.Status
import app.model.AdminVisitor
import app.model.PhoneNumber
import app.support.MediaUtil
import app.support2.ImagePreviewLauncher
import app.ui.binding.ProfilePhoneCardViewBinding
import app.ui.binding.VisitorInfoBinding
import app.ui.util.loadUrl
import app.visitor2.AdminVisitorViewModel
import app.visitorsummary.VisitorSummaryFragment
import ch.nornetor.moticacare.core.MandatoryEditText
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.component.KoinComponent

class VisitorInfoFragment : SnackbarFragment(), KoinComponent {

    /**
     * Set in onCreateView, so it is only usable from onViewCreated onward.
     */
    private lateinit var binding: VisitorInfoBinding
    /**
     * Scoped to the activity, so the same visitor state is seen by the following screens and is
     * still there after popping back to this one.
     */
    private val viewModel: AdminVisitorViewModel by activityViewModel()
    /**
     * Blocks a second name check while one is still running; reset in onViewCreated because a new
     * view starts without the old check's observer.
     */
    private var nameCheckPending = false
    /**
     * Each phone row observes its own rights LiveData; these lambdas detach those observers so a
     * rebuild does not leave old rows' observers attached.
     */
    private val phoneRowObserverRemovals = mutableListOf<() -> Unit>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding =
            VisitorInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts each view in automatic display-name mode.
        viewModel.enabledLiveData.value = true
        nameCheckPending = false
        // A visitor whose id is -1 counts as new, just like a missing visitor.
        val titleRes = if (viewModel.adminVisitor != null && viewModel.adminVisitor?.id != -1) {
            R.string.TRANSLATION_NEWAPP_ADMIN_VISITOR_EDITION_TITLE
        } else {
            R.string.TRANSLATION_NEWAPP_ADMIN_VISITOR_NEW_TITLE
        }
        binding.visitorInfoTop.title.text = getString(titleRes)
        binding.visitorInfoTop.icon.setImageResource(R.drawable.icon_user_inverse)
        if (viewModel.adminVisitor == null) {
            viewModel.adminVisitor = AdminVisitor()
            viewModel.resetTagState()
            viewModel.titleLiveData.value = ""
        } else {
            // Keeps the name as loaded, so the next button can tell whether an edited name was
            // changed.
            viewModel.searchQuery = viewModel.adminVisitor?.name
            // The text watchers are attached only further down, so these setText calls do not
            // trigger setName or reset the display-name mode.
            binding.visitorFirstName.setText(viewModel.adminVisitor?.firstName)
            binding.visitorLastName.setText(viewModel.adminVisitor?.lastName)
            viewModel.adminVisitor?.pictureUrl?.let {
                binding.userIcon.loadUrl(it)
            }
            viewModel.titleLiveData.value = viewModel.adminVisitor?.name
        }
        binding.visitorInfoBottom.previousButton.setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }

        // true shows the automatic display name, false shows the editable custom one.
        viewModel.enabledLiveData.observe(viewLifecycleOwner, Observer<Boolean> { enabled ->
            binding.visitorDisplayNameAuto.visibility = if (enabled) View.VISIBLE else View.GONE
            binding.visitorDisplayNameCustom.visibility = if (enabled) View.GONE else View.VISIBLE
        })
        // Both fields get the same kind of watcher, which always reads both fields, so editing
        // either one recomputes the full name.
        binding.visitorFirstName.addTextChangedListener(
            VisitorNameWatcher(
                viewModel,
                binding.visitorFirstName,
                binding.visitorLastName
            )
        )
        binding.visitorLastName.addTextChangedListener(
            VisitorNameWatcher(
                viewModel,
                binding.visitorFirstName,
                binding.visitorLastName
            )
        )

        // A long press switches to custom mode, prefilled with the current automatic name so the
        // user edits rather than retypes it.
        binding.visitorDisplayNameAuto.setOnLongClickListener {
            viewModel.enabledLiveData.value = false
            binding.visitorDisplayNameCustom.setText(viewModel.titleLiveData.value ?: "")
            true
        }

        viewModel.titleLiveData.observe(viewLifecycleOwner, Observer<String> { name ->
            binding.visitorDisplayNameAuto.text = name
        })

        // The names are saved before any check, so checkNameExists and hasRequiredContactInfo see
        // the current input.
        binding.visitorInfoBottom.nextButton.setOnClickListener {
            saveVisitorInfo()
            if (viewModel.isAdminSettingEnabled()) {
                // The check is skipped outside creation unless an edited name differs from the one
                // loaded. Example: editing a visitor loaded as "Ann Lee" and leaving the name
                // unchanged goes straight on, while renaming it triggers the check. With
                // CREATION_TAG the check always runs.
                if (arguments?.containsKey("CREATION_TAG") != true
                    && (arguments?.containsKey("INFO_EDITION_TAG") != true || viewModel.searchQuery == viewModel.adminVisitor?.name)
                ) {
                    // Outside creation, the name is only checked when an edited name was changed
                    showNextScreen()
                } else {
                    if (nameCheckPending) return@setOnClickListener
                    nameCheckPending = true
                    // The result arrives as a LiveData of a status-tagged resource, so the
                    // observer below may fire several times.
                    val nameCheck = viewModel.checkNameExists(viewModel.adminVisitor?.name ?: "")
                    nameCheck
                        .observe(viewLifecycleOwner) { resource ->
                            val nameExists = resource.data
                            // Any final result, failures included, frees the button for a retry.
                            if (resource.status != Status.LOADING) {
                                // Removing the observer stops later emissions from opening the
                                // next screen twice.
                                nameCheck.removeObservers(viewLifecycleOwner)
                                nameCheckPending = false
                            }
                            // A null result, such as while loading or after a failure, shows
                            // nothing, so the user can simply press next again.
                            if (nameExists != null) {
                                if (nameExists) {
                                    Toast.makeText(
                                        context,
                                        getString(R.string.TRANSLATION_NEWAPP_ADMIN_TOAST_DISPLAYNAME_ALREADY_EXISTS),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } else {
                                    showNextScreen()
                                }
                            }
                        }
                }
            } else {
                showNextScreen()
            }
        }

        // Each numbered button of the photo dialog gets its own action; every action except the
        // camera one without permission closes the dialog.
        binding.userIconWrapper.setOnClickListener {
            val dialogFragment = PhotoDialogFragment()
            dialogFragment.setButtonListener(4) {
                dialogFragment.dismiss()
            }
            dialogFragment.setButtonListener(1) {
                // Without the camera permission only a toast appears and the dialog stays open.
                // The capture intent may be null, in which case nothing is started; request code
                // 10 leads to cropping in onActivityResult.
                if (activity?.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    viewModel.createCaptureIntent(requireContext())
                        ?.let { startActivityForResult(it, 10) }
                    dialogFragment.dismiss()
                } else {
                    Toast.makeText(
                        context,
                        getString(R.string.TRANSLATION_NEWAPP_ADMIN_TOAST_MISSING_PHOTO_PERMISSION),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // Gallery pick; request code 1 is handled in onActivityResult, which copies the image
            // to a file and crops it.
            dialogFragment.setButtonListener(2) {
                val chooseFile = Intent(Intent.ACTION_GET_CONTENT)
                chooseFile.type = "image/*"
                startActivityForResult(chooseFile, 1)
                dialogFragment.dismiss()
            }
            // Clears the chosen picture state in the view model and shows the default icon.
            dialogFragment.setButtonListener(3) {
                viewModel.resetTagState()
                binding.userIcon.setImageResource(R.drawable.default_user_icon)
                dialogFragment.dismiss()
            }
            dialogFragment.setButtonListener(5) {
                val imagePreviewUrl = viewModel.adminVisitor?.pictureUrl ?: ""
                val title = viewModel.adminVisitor?.name ?: ""
                ImagePreviewLauncher.show(R.id.full_screen, parentFragmentManager, imagePreviewUrl, title)
                dialogFragment.dismiss()
            }
            // A blank picture URL hides the dialog's show button; a null URL leaves the arguments
            // unset.
            viewModel.adminVisitor?.pictureUrl?.let {
                if (it.isBlank()) {
                    dialogFragment.arguments = Bundle().apply {
                        putBoolean("SHOULD_DISPLAY_SHOW_BUTTON", false)
                    }
                }
            }
            dialogFragment.show(parentFragmentManager, null)
        }
        // Request code 5115 routes the new phone back to onActivityResult as an addition.
        binding.visitorAddNumber.setOnClickListener {
            val phoneDialogFragment = PhoneDialogFragment()
            phoneDialogFragment.setTargetFragment(this, 5115)
            phoneDialogFragment.show(parentFragmentManager, "AddPhoneDialog")
        }

        renderPhones()
    }

    /**
     * Writes both names and the display name to the view model. A null or true enabledLiveData
     * takes the automatic title, and false takes the custom field's text.
     */
    private fun saveVisitorInfo() {
        val firstName = binding.visitorFirstName.text.toString()
        val lastName = binding.visitorLastName.text.toString()
        viewModel.setName(firstName, lastName)
        val displayName  = if (viewModel.enabledLiveData.value != false) {
            viewModel.titleLiveData.value ?: ""
        } else {
            binding.visitorDisplayNameCustom.text.toString()
        }
        viewModel.setDisplayName(displayName)
    }

    /**
     * Rebuilds every phone row from the view model: observers are detached first, then the views
     * are cleared, then the main phone is added at the top followed by the others in list order.
     */
    private fun renderPhones() {
        phoneRowObserverRemovals.forEach { it() }
        phoneRowObserverRemovals.clear()
        binding.visitorPhonesLayout.removeAllViews()
        viewModel.adminVisitor?.let { adminVisitor ->
            adminVisitor.mainPhone?.let { binding.visitorPhonesLayout.addView(createPhoneView(it, true)) }
            adminVisitor.phoneNumbers?.forEach { phone ->
                binding.visitorPhonesLayout.addView(createPhoneView(phone, false))
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun createPhoneView(phone: PhoneNumber, mainPhone: Boolean): View {
        val view = ContactViews.createSummaryRow(layoutInflater, phone, binding.visitorPhonesLayout)
        val cardBinding = ProfilePhoneCardViewBinding.bind(view)
        val rightLiveData = viewModel.hasRight(1071)
        val rightObserver = Observer<Boolean> { hasRight ->
            // Without the right, such phones are masked and cannot be edited
            if (!hasRight && phone.visibility == 22069) {
                cardBinding.phoneDeleteIcon.visibility = View.GONE
                cardBinding.phoneFavIcon.visibility = View.GONE
                // Fixed text replaces the real number and is shown through a password
                // transformation, so nothing of the phone is visible.
                cardBinding.roleLine.contactText.setText("0000000000")
                cardBinding.roleLine.contactText.transformationMethod = PasswordTransformationMethod.getInstance()
                cardBinding.phoneLine.contactText.setText("0000000000")
                cardBinding.phoneLine.contactText.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                if (mainPhone) {
                    // The main phone gets a gold star and no star listener.
                    cardBinding.phoneFavIcon.setImageResource(R.drawable.ic_star_gold_24dp)
                } else {
                    cardBinding.phoneFavIcon.setOnClickListener {
                        viewModel.setMainPhoneNumber(phone)
                        // Re-rendering moves the new main phone to the top and refreshes every
                        // row's listeners.
                        renderPhones()
                    }
                }
                cardBinding.phoneDeleteIcon.setOnClickListener {
                    viewModel.removePhoneNumber(phone)
                    renderPhones()
                }
                // Request code 5116 routes the edited phone back as a replacement of this one.
                view.setOnClickListener {
                    val addPhoneDialog = PhoneDialogFragment()
                    val bundle = Bundle().apply {
                        putSerializable("PHONE_DATA", phone)
                    }
                    addPhoneDialog.arguments = bundle
                    addPhoneDialog.setTargetFragment(this, 5116)
                    addPhoneDialog.show(parentFragmentManager, "AddPhoneDialog")
                }
            }
        }
        rightLiveData.observe(viewLifecycleOwner, rightObserver)
        // Stored so the next renderPhones can remove this observer before the row is discarded.
        phoneRowObserverRemovals.add { rightLiveData.removeObserver(rightObserver) }
        return view
    }

    private fun showNextScreen() {
        // When the required contact info is missing, only a toast appears and the screen stays.
        if (viewModel.hasRequiredContactInfo()) {
            activity?.supportFragmentManager?.let { fragmentManager ->
                fragmentManager.beginTransaction().also {
                    val inputManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager
                    // The keyboard is hidden before the switch, so it does not stay open over the
                    // next screen.
                    inputManager.hideSoftInputFromWindow(view?.windowToken, 0)
                    // Editing goes to the summary; creation and other cases go to the settings
                    // screen.
                    val fragment = when {
                        arguments?.containsKey("INFO_EDITION_TAG") == true -> {
                            VisitorSummaryFragment()
                        }

                        else -> {
                            VisitorSettingsFragment()
                        }
                    }
                    // The same arguments are passed on, so the creation and edition tags carry
                    // over to the next screen.
                    fragment.arguments = arguments
                    // Added to the back stack, so the next screen's back navigation returns here
                    // with the view model state intact.
                    it.replace(R.id.full_screen, fragment)
                        .addToBackStack(null)
                }.commit()
            }
        } else {
            Toast.makeText(
                context,
                getString(R.string.TRANSLATION_NEWAPP_ADMIN_STAFF_INFO_TOAST_COMPLETE_NAME_AND_LAST_NAME),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Dispatches on request code: 5115 adds a phone, 5116 replaces one, 10 and 1 start cropping
     * after the camera or the gallery, and 69 handles the crop result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 5115) {
            val phoneNumber = data?.getParcelableExtra("PHONE_DATA") as PhoneNumber?
            if (phoneNumber != null) {
                viewModel.addPhoneNumber(phoneNumber)
                renderPhones()
            }
        } else if (requestCode == 5116) {
            // A replacement needs both the old and the new phone and is skipped when they are
            // equal, so an unchanged edit does not rebuild the rows.
            val previousPhone =  data?.getParcelableExtra("PREVIOUS_PHONE_DATA") as PhoneNumber?
            val phone = data?.getParcelableExtra("PHONE_DATA") as PhoneNumber?
            if (previousPhone != null && phone != null && phone != previousPhone) {
                viewModel.replacePhoneNumber(previousPhone, phone)
                renderPhones()
            }
        } else if (requestCode == 10 && resultCode == AppCompatActivity.RESULT_OK) {
            viewModel.startCrop(this)
        } else if (requestCode == 69) {
            // Result of the crop screen
            val success = resultCode == AppCompatActivity.RESULT_OK
            // Reported for success and failure alike; the result file is then observed whatever
            // the outcome.
            viewModel.onCropFinished(success)
            // Observed with the fragment itself as owner rather than the view's lifecycle.
            viewModel.getResultFile().observe(this, Observer { file ->
                if (null != file) {
                    viewModel.loadPicture(file).observe(this, Observer { resource ->
                        if (resource.status == Status.SUCCESS) {
                            val picture = resource.data
                            if (picture != null) {
                                binding.userIcon.loadUrl(picture.uri)
                                // The picture's id and uri are kept in the view model so the save
                                // step can attach the picture to the visitor.
                                viewModel.setTagPriority(picture.id)
                                viewModel.setTagUri(picture.uri)
                            }
                        }
                    })
                }
            })
        } else if (requestCode == 1 && resultCode == AppCompatActivity.RESULT_OK) {
            context?.let {
                val pictureUri = data?.data
                if (pictureUri != null) {
                    // The picked content is turned into a file first, because cropping works from
                    // the view model's pending file; if that fails, nothing happens.
                    val pictureFile = MediaUtil.getFileFromUri(it, pictureUri)
                    if (pictureFile != null) {
                        viewModel.setPendingFile(pictureFile)
                        viewModel.startCrop(this)
                    }
                }
            }
        }
    }

    /**
     * Keeps the view model's name in step with both fields while the user types.
     */
    class VisitorNameWatcher(
        private val viewModel: AdminVisitorViewModel,
        private val firstNameField: MandatoryEditText,
        private val secondNameField: MandatoryEditText
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Not used
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Not used
        }

        override fun afterTextChanged(s: Editable?) {
            // Both fields are read on every change, so the stored name is never half updated.
            viewModel.setName(firstNameField.text.toString(), secondNameField.text.toString())
            // Any typing switches back to the automatic display name and drops a custom one.
            viewModel.enabledLiveData.value = true
        }
    }
}
