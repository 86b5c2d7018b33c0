/*
 * Lets the signed-in staff member replace or remove their own picture. The view observes three
 * view model streams: the staff record, the role or function name, and the cropped result file
 * used as the preview. A numbered dialog starts camera capture, gallery pick or removal.
 * onActivityResult sends capture and pick results into the view model's crop and reports the
 * crop's result back. Save then deletes or uploads, chosen by pictureRemoved, and leaves the
 * screen on success.
 */
package admin.staff

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.admin.homepage.PhotoDialogFragment
import app.core.Resource
import app.core.Status
import app.support.MediaUtil
import app.ui.binding.EditProfilePictureBinding
import app.ui.util.loadUrl
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The signed-in staff member's own picture: take or pick one (cropped through the view model), or
 * remove it, then save.
 */
class EditProfilePictureFragment : Fragment() {

    /**
     * Set in onCreateView; reading it before then throws.
     */
    private lateinit var editProfilePictureBinding: EditProfilePictureBinding
    /**
     * Koin view model scoped to this fragment, so its state is dropped when the fragment is
     * destroyed.
     */
    private val viewModel: AdminStaffViewModel by viewModel()
    /**
     * Decides whether save deletes or uploads. The remove button sets it, and only a successful
     * crop clears it.
     */
    private var pictureRemoved = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        editProfilePictureBinding = EditProfilePictureBinding.inflate(inflater, container, false)
        return editProfilePictureBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editProfilePictureBinding.staffInfoHeader.title.text = getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_MY_PROFILE_UPDATE_PICTURE)
        editProfilePictureBinding.staffInfoHeader.icon.setImageResource(R.drawable.ic_action_edit_picture_inverted)

        // Only SUCCESS updates the view. A blank or missing URL keeps the layout's icon.
        viewModel.loadAdminStaff().observe(viewLifecycleOwner) {
            if (it.status == Status.SUCCESS) {
                viewModel.setEditingStaff(it.data)
                editProfilePictureBinding.displayName.text = it.data?.name
                it.data?.pictureUrl?.takeIf { url -> url.isNotBlank() }?.let { url ->
                    editProfilePictureBinding.userIcon.loadUrl(url)
                }
            }
        }
        viewModel.loadFunctionOrRolename().observe(viewLifecycleOwner) {
            editProfilePictureBinding.staffInfoHeader.suptitle.text = it
        }
        // The cropped file is previewed through its file URI before anything is sent.
        viewModel.getResultFile().observe(viewLifecycleOwner) { file ->
            file?.let { editProfilePictureBinding.userIcon.loadUrl(it.toURI().toString()) }
        }

        editProfilePictureBinding.userIconWrapper.setOnClickListener { showPhotoPicker() }
        editProfilePictureBinding.editUserImage.setOnClickListener { showPhotoPicker() }
        editProfilePictureBinding.staffInfoBottom.previousButton.setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }
        editProfilePictureBinding.staffInfoBottom.nextButton.setOnClickListener { onSaveClicked() }
    }

    private fun showPhotoPicker() {
        val photoPicker = PhotoDialogFragment()
        photoPicker.arguments = Bundle().apply { putBoolean("SHOULD_DISPLAY_SHOW_BUTTON", false) }
        // Buttons are keyed by number: 1 camera, 2 gallery, 3 remove, and 4 just closes the
        // dialog.
        photoPicker.setButtonListener(4) { photoPicker.dismiss() }
        photoPicker.setButtonListener(1) {
            // Without camera permission only a toast shows and the dialog stays open; the
            // permission is not requested here. A null capture intent starts nothing but still
            // closes the dialog.
            if (activity?.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                viewModel.createCaptureIntent(requireContext())?.let { startActivityForResult(it, REQUEST_TAKE_PHOTO) }
                photoPicker.dismiss()
            } else {
                Toast.makeText(context, getString(R.string.TRANSLATION_NEWAPP_ADMIN_TOAST_MISSING_PHOTO_PERMISSION), Toast.LENGTH_SHORT).show()
            }
        }
        photoPicker.setButtonListener(2) {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).apply { type = "image/*" }, PICK_IMAGE)
            photoPicker.dismiss()
        }
        photoPicker.setButtonListener(3) {
            // Removal stays local until save: the server is called only from onSaveClicked.
            pictureRemoved = true
            viewModel.clearPicture()
            editProfilePictureBinding.userIcon.setImageResource(R.drawable.default_user_icon)
            photoPicker.dismiss()
        }
        photoPicker.show(parentFragmentManager, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled capture is ignored; a captured photo goes straight to crop.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            viewModel.startCrop(this)
        } else if (requestCode == REQUEST_CROP_PHOTO) {
            // Every crop result is reported, success or not. Only success undoes an earlier
            // removal, so removing and then cropping a new picture uploads it.
            viewModel.onCropFinished(resultCode == Activity.RESULT_OK)
            if (resultCode == Activity.RESULT_OK) pictureRemoved = false
        } else if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            // Each of these ends here silently, with no crop: a detached fragment, a result
            // without a URI, or a URI that MediaUtil can't turn into a file.
            val file = MediaUtil.getFileFromUri(context ?: return, data?.data ?: return) ?: return
            // Stored in the view model before startCrop runs.
            viewModel.setPendingFile(file)
            viewModel.startCrop(this)
        }
    }

    /** A removed picture is deleted on the server; a new one is uploaded and set as the own picture. */
    private fun onSaveClicked() {
        val save: LiveData<Resource<Void>> = if (pictureRemoved) viewModel.deleteOwnPicture() else viewModel.uploadPicture()
        // Each click sends a new request with its own observer; loading states are ignored.
        save.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> activity?.supportFragmentManager?.popBackStack()
                Status.ERROR -> Toast.makeText(context, getString(R.string.TRANSLATION_NEWAPP_SENDING_PICTURE_FAIL), Toast.LENGTH_SHORT).show()
                else -> {}
            }
        }
    }

    companion object {
        /**
         * Request codes matched in onActivityResult. They must stay distinct from each other and
         * from REQUEST_CROP_PHOTO.
         */
        private const val PICK_IMAGE = 1
        private const val REQUEST_TAKE_PHOTO = 10
        /** UCrop's request code, which PictureCropViewModel.startCrop uses. */
        private const val REQUEST_CROP_PHOTO = 69
    }
}
