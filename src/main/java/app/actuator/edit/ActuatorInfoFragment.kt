/*
 * Lets an admin enter or edit an actuator's display name, description, room number, room location
 * and picture, working on the ActuatorDetails held by the activity-scoped AdminActuatorViewModel.
 * onViewCreated seeds a blank actuator when none is being edited, wires the buttons and photo
 * dialog, fills the room spinner, then copies the model's values into the fields. Next writes the
 * fields back into the model, asks the view model whether the display name exists, and then opens
 * ActuatorSummaryFragment or ActuatorTagFragment depending on whether the arguments carry
 * INFO_EDITION_TAG or CREATION_TAG. Camera or gallery images go through a crop step, and the
 * loaded result's uri is stored in the model.
 */
package app.actuator.edit

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.lifecycle.LiveData
import app.actuator.ActuatorSummaryFragment
import app.admin.homepage.PhotoDialogFragment
import app.admin.homepage.SnackbarFragment
import app.admin3.AdminActuatorViewModel
import app.core.Status
import app.model.ActuatorDetails
import app.support.MediaUtil
import app.support2.ImagePreviewLauncher
import app.ui.binding.ActuatorInfoBinding
import app.ui.util.hideKeyboard
import app.ui.util.loadUrl
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.actuator.tag.ActuatorTagFragment

class ActuatorInfoFragment : SnackbarFragment() {

    private lateinit var binding: ActuatorInfoBinding
    /**
     * Scoped to the activity by Koin, so the actuator being edited is shared with the other
     * fragments hosted by the same activity.
     */
    private val viewModel: AdminActuatorViewModel by activityViewModel()
    /** The running duplicate-name check; a new tap drops its observer so only one navigates. */
    private var nameCheck: LiveData<*>? = null
    /**
     * Set only in edit mode, so during creation it stays null and any typed name counts as
     * changed. Example: editing "Lamp A" and keeping that name, the check reports it exists but
     * displayNameChanged is false, so navigation proceeds.
     */
    private var previousDisplayName: String? = null
    /**
     * Assigned only once a response contains at least one room; the selection listener reads it
     * afterwards.
     */
    private lateinit var locationAdapter: ArrayAdapter<String>
    private fun populateRoomSpinner(
        context: Context,
        defaultLabel: String,
        currentRoomId: Int?
    ) {
        // Lists only entries flagged isRoom, after the default label at position 0. Example: rooms
        // A (room), B (not a room), C (room) give ["default", "A", "C"]. The card is hidden when
        // no room qualifies, and nothing changes while data is null.
        viewModel.getAvailableRooms(viewModel.adminActuator?.roomLocationId)
            .observe(viewLifecycleOwner) { response ->
                response.data?.let { rooms ->
                    if (rooms.isNotEmpty() && rooms.any { it.isRoom }) {
                        binding.roomLocationIdCardView.visibility = View.VISIBLE

                        val patientLocationsDropdown = listOf(defaultLabel) + rooms
                            .filter { it.isRoom }
                            .map { it.name }

                        locationAdapter = ArrayAdapter(
                            context,
                            R.layout.profile_role_spinner_item,
                            patientLocationsDropdown
                        )

                        locationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        binding.roomLocationIdCardSpinnner.adapter = locationAdapter

                        // The spinner position is found through the room's name, because the
                        // adapter holds names rather than ids.
                        currentRoomId?.let { roomId ->
                            binding.roomLocationIdCardSpinnner.setSelection(
                                locationAdapter.getPosition(
                                    rooms.find { it.id == roomId }?.name ?: ""
                                )
                            )
                        }

                        binding.roomLocationIdCardSpinnner.onItemSelectedListener =
                            object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(
                                    parent: AdapterView<*>?,
                                    view: View?,
                                    position: Int,
                                    id: Long
                                ) {
                                    // Names are mapped back to ids by the first matching room, so
                                    // two rooms with the same name both resolve to the first one's
                                    // id.
                                    val selected = locationAdapter.getItem(position) as String
                                    if (selected != defaultLabel) {
                                        viewModel.setRoomId(rooms.firstOrNull { it.name == selected }?.id ?: -1)
                                    } else {
                                        // -1 stands for no room, both for the default label and
                                        // when nothing is selected.
                                        viewModel.setRoomId(-1)
                                    }
                                }

                                override fun onNothingSelected(parent: AdapterView<*>?) {
                                    viewModel.setRoomId(-1)
                                }
                            }
                    } else {
                        binding.roomLocationIdCardView.visibility = View.GONE
                    }
                }
            }
    }


    private fun saveActuatorInfo() {
        // Both name and displayName take the display-name field. If no actuator is held, copy
        // yields null and the model is set to null.
        val newInfo = viewModel.adminActuator?.copy(
            name = binding.actuatorDisplayname.text.toString(),
            displayName = binding.actuatorDisplayname.text.toString(),
            description = binding.actuatorDescription.text.toString(),
            roomNumber = binding.roomNumberTv.text.toString()
        )
        viewModel.setAdminActuator(newInfo)
    }

    private fun bindActuatorInfo() {
        // Creation mode only changes the subtitle; edit mode also shows the current name as title
        // and records it for the duplicate check.
        if (arguments?.containsKey("CREATION_TAG") == true) {
            binding.actuatorInfoTop.suptitle.text =
                getString(R.string.TRANSLATION_NEWAPP_ADMIN_ACTUATOR_EDIT_CREATE)
        }
        viewModel.adminActuator?.let { actuator ->
            if (arguments?.containsKey("INFO_EDITION_TAG") == true) {
                binding.actuatorInfoTop.suptitle.text =
                    getString(R.string.TRANSLATION_NEWAPP_ADMIN_ACTUATOR_EDIT_INFOS)
                binding.actuatorInfoTop.title.text = actuator.displayName

                previousDisplayName = actuator.displayName
            }

            binding.actuatorDisplayNameAuto.setText(actuator.displayName)
            binding.actuatorDisplayNameAuto.text = actuator.displayName

            binding.actuatorDisplayname.setText(actuator.displayName)
            binding.actuatorDescription.setText(actuator.description)
            binding.roomNumberTv.setText(actuator.roomNumber)
            // An empty url leaves the icon from the layout in place.
            viewModel.adminActuator?.pictureUrl?.let {
                if (it.isNotEmpty()) {
                    binding.userIcon.loadUrl(it)
                }
            }

            // Mirrors every edit of the display-name field into actuatorDisplayNameAuto.
            binding.actuatorDisplayname.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    binding.actuatorDisplayNameAuto.setText(s.toString())
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActuatorInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing actuator or one with id -1 is treated as new, and a blank one with id -1 is
        // seeded so later copy calls have a base.
        if (viewModel.adminActuator == null || viewModel.adminActuator?.id == -1) {
            viewModel.setAdminActuator(
                ActuatorDetails(
                    -1,
                    emptyList(),
                    emptyList(),
                    false,
                    -1,
                    -1,
                    "",
                    "",
                    emptyList(),
                    emptyList(),
                    "",
                    -1,
                    -1,
                    -1,
                    emptyList(),
                    -1,
                    true,
                    -1,
                    2826,
                    null,
                    -1,
                    "",
                    "",
                    null,
                    3550
                )
            )
        }

        // Clearing the model makes the next entry into this screen start from a freshly seeded
        // actuator.
        binding.actuatorInfoBottom.previousButton.setOnClickListener {
            viewModel.setAdminActuator(null)
            parentFragmentManager.popBackStack()
        }

        binding.actuatorInfoBottom.nextButton.setOnClickListener {
            // Must run first so the name comparison and hasDisplayName see the text currently
            // typed rather than the stored value.
            saveActuatorInfo()
            val displayNameChanged = previousDisplayName != viewModel.adminActuator?.displayName

            if (hasDisplayName()) {
                // Without this, each earlier tap's observer would still receive results and could
                // navigate again.
                nameCheck?.removeObservers(viewLifecycleOwner)
                viewModel.checkNameExists(viewModel.adminActuator?.displayName ?: "").also { nameCheck = it }
                    .observe(viewLifecycleOwner) {
                        // Emissions without data, such as loading states, are skipped until a
                        // result arrives.
                        val nameExists = it.data ?: return@observe
                        if (displayNameChanged && nameExists) {
                            Toast.makeText(
                                context,
                                getString(R.string.TRANSLATION_NEWAPP_ADMIN_TOAST_DISPLAYNAME_ALREADY_EXISTS),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // If both tags were present, both transactions would run, one after
                            // the other.
                            if (arguments?.containsKey("INFO_EDITION_TAG") == true) openDetailFragment()
                            if (arguments?.containsKey("CREATION_TAG") == true) openSummaryFragment()
                        }
                    }
            } else {
                Toast.makeText(
                    context,
                    getString(R.string.TRANSLATION_NEWAPP_ADMIN_ACTUATOR_INFO_TOAST_MISSING_DISPLAY_NAME),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // The dialog's buttons are wired by index: 4 cancel, 1 camera, 2 gallery, 3 remove, 5
        // preview.
        binding.userIconWrapper.setOnClickListener {
            val photoDialog = PhotoDialogFragment()

            //CANCEL
            photoDialog.setButtonListener(4) {
                photoDialog.dismiss()
            }

            //TAKE PHOTO

            photoDialog.setButtonListener(1) {
                // The permission is only checked, not requested; on denial the dialog stays open
                // and a toast is shown. If createCaptureIntent returns null, no activity starts
                // but the dialog still closes.
                if (activity?.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    viewModel.createCaptureIntent(requireContext())?.let { rel ->
                        startActivityForResult(rel, 10)
                    }
                    photoDialog.dismiss()
                } else {
                    Toast.makeText(
                        context,
                        getString(R.string.TRANSLATION_NEWAPP_ADMIN_TOAST_MISSING_PHOTO_PERMISSION),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            //PICK FROM GALLERY

            photoDialog.setButtonListener(2) {
                // Request code 1 routes the result to the gallery branch of onActivityResult.
                val photoPickerIntent = Intent(Intent.ACTION_GET_CONTENT)
                photoPickerIntent.type = "image/*"
                startActivityForResult(photoPickerIntent, 1)
                photoDialog.dismiss()
            }

            //REMOVE ACTUATOR PHOTO

            photoDialog.setButtonListener(3) {

                // The view model is cleared and the icon is reset to the default drawable
                // directly, without reloading.
                viewModel.clearAdminActuator()
                binding.userIcon.setImageResource(ch.nornetor.motica.care.R.drawable.default_user_icon)
                photoDialog.dismiss()

            }

            //DISPLAY CURRENTLY SELECTED PHOTO

            photoDialog.setButtonListener(5) {
                // Missing values fall back to empty strings, so the preview always receives
                // non-null arguments.
                val pictureUri = viewModel.adminActuator?.pictureUrl ?: ""
                val displayName = viewModel.adminActuator?.displayName ?: ""

                ImagePreviewLauncher.show(
                    containerId = R.id.full_screen,
                    fragmentManager = parentFragmentManager,
                    imageURL = pictureUri,
                    displayName = displayName
                )

                photoDialog.dismiss()
            }

            // A null uri leaves the dialog's arguments unset; only a non-null blank uri passes the
            // flag.
            val actuatorPictureUri = viewModel.adminActuator?.pictureUrl

            actuatorPictureUri?.let {
                // When the current uri is blank, the dialog is told to hide its show button.
                if (it.isBlank()) {
                    photoDialog.arguments = Bundle().apply {
                        putBoolean("SHOULD_DISPLAY_SHOW_BUTTON", false)
                    }
                }
            }

            photoDialog.show(parentFragmentManager, null)
        }
        // Runs before bindActuatorInfo; the room id comes from the model, with -1 when no location
        // is set.
        populateRoomSpinner(
            requireContext(),
            getString(R.string.TRANSLATION_NEWAPP_RESIDENT_ADMIN_INFOS_ROOM_DROPDOWN),
            viewModel.adminActuator?.roomLocationId ?: -1
        )

        bindActuatorInfo()
    }


    /**
     * Replaces the full_screen container and passes on this fragment's own arguments bundle. It is
     * added to the back stack, so Back returns to this screen.
     */
    private fun openDetailFragment() {
        activity?.supportFragmentManager?.let {
            it.beginTransaction()
                .replace(R.id.full_screen, ActuatorSummaryFragment().apply {
                    arguments = this@ActuatorInfoFragment.arguments
                })
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Same transaction as openDetailFragment, but with ActuatorTagFragment as the target.
     */
    private fun openSummaryFragment() {
        activity?.supportFragmentManager?.let {
            it.beginTransaction()
                .replace(R.id.full_screen, ActuatorTagFragment().apply {
                    arguments = this@ActuatorInfoFragment.arguments
                })
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Only the exact empty string is rejected, so a name made of spaces passes. A missing actuator
     * counts as having no name.
     */
    private fun hasDisplayName(): Boolean {
        return viewModel.adminActuator?.let {
            it.displayName != ""
        } ?: false
    }

    // 10: photo taken with the camera, 69: crop result, 1: image picked from the gallery
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A successful camera capture goes straight to cropping.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            viewModel.startCrop(this)
        }

        // A crop result is reported to the view model whether it succeeded or not, and the result
        // file is observed in both cases.
        if (requestCode == 69) {
            viewModel.onCropFinished(resultCode == Activity.RESULT_OK)

            // These observers use the fragment itself as owner rather than viewLifecycleOwner.
            // Only a SUCCESS response with data updates the icon, the id and the picture uri.
            viewModel.getResultFile().observe(this) { file ->
                file?.let {
                    viewModel.loadPicture(it).observe(this) { response ->
                        if (response.status == Status.SUCCESS) {
                            response.data?.let {
                                binding.userIcon.loadUrl(it.uri)
                                viewModel.setAlarmTypeId(it.id)
                                viewModel.setPictureUri(it.uri)
                            }
                        }
                    }
                }
            }
        } else {
            // A camera result (10) also reaches this branch after being handled above, and returns
            // here, as do cancelled gallery picks.
            if (requestCode != 1 || resultCode != Activity.RESULT_OK) {
                return
            }

            val context = context ?: return
            val uri = data?.data ?: return
            // Any missing context, uri or file stops silently, without crop or message.
            val file = MediaUtil.getFileFromUri(context, uri) ?: return
            // The picked file is stored as pending in the view model before the crop starts.
            viewModel.setPendingFile(file)

            viewModel.startCrop(this)
        }
    }
}
