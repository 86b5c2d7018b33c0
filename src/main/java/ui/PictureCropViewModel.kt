/*
 * Shared view model for screens that take a photo, crop it square and upload it. It also has
 * helpers that format names and room labels from short pattern strings and map tag types to
 * drawables. Capture writes to a pending temp file, startCrop crops that into a cache file,
 * onCropFinished publishes the cache file through resultFile, and loadPicture uploads it and then
 * fetches the stored picture. createCaptureIntent or setPendingFile must run before startCrop,
 * because the crop reads pendingFile.
 */
package ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.core.Resource
import app.core.Status
import app.model.Picture
import app.repository.DeviceRepository
import app.repository.PictureRepository
import app.support.MediaUtil
import app.usecase3.PersonNameCheck
import ch.nornetor.motica.care.R
import com.yalantis.ucrop.UCrop
import tags.GetRadioStatusUseCase
import java.io.File
import java.util.Locale
import java.util.regex.Pattern

abstract class PictureCropViewModel(
    private val pictureRepository: PictureRepository,
    private val enumRepository: DeviceRepository,
    private val nameExistsUseCase: PersonNameCheck,
    private val getScannedTag: GetRadioStatusUseCase
) : ViewModel() {

    private var pendingFile: File? = null
    private val resultFile = MutableLiveData<File?>()
    private var cacheFile: File? = null

    protected fun getCacheFile(): File? = cacheFile

    /**
     * regex is read by position. An uppercase character at index 1 uppercases the name, and a
     * digit at index 2 cuts it to that many characters. For example, regex "xN3" with "Martin"
     * gives "MAR".
     */
    protected fun applyNameFormat(regex: String, name: String): String {
        if (regex.length < 3 || name.isEmpty()) {
            return ""
        }

        var formatted = name

        var char = regex[1]
        if (char.isUpperCase()) formatted = formatted.uppercase()

        char = regex[2]
        if (char.isDigit()) formatted = truncate(formatted, Character.getNumericValue(char))
        return formatted
    }

    private fun truncate(toCut: String, size : Int) : String = if (toCut.length >= size) toCut.substring(0, size) else toCut

    /**
     * Index 1 picks the form: 'r' is plain, 'R' adds a '#' prefix, 'K' gives a zero-padded number,
     * and anything else gives an empty string.
     */
    protected fun formatRoomName(regex: String, roomName: String): String {
        if (regex.length < 2 || roomName.isEmpty()) {
            return ""
        }

        val char = regex[1]
        return when (char) {
            'r' -> roomName
            'R' -> "#$roomName"
            'K' -> formatRoomNumber(roomName)
            else -> ""
        }
    }

    private fun formatRoomNumber(roomName: String): String {
        val matcher = VERSION_PATTERN.matcher(roomName)
        // Only the part before the first dot is used, so "7.2" becomes "#007". Names that don't
        // match the pattern, such as "A7", give "#INVALID".
        return if (matcher.matches()) (String.format(Locale.US, "#%03d", roomName.split(".")[0].toInt()))
            else "#INVALID"
    }

    fun getResultFile(): LiveData<File?> = resultFile

    fun createCaptureIntent(context: Context): Intent? {
        val file = MediaUtil.createTempImageFile(context.cacheDir)
        pendingFile = file
        return MediaUtil.createCaptureIntent(context, file)
    }

    fun getCacheFilePath(): String? = cacheFile?.absolutePath

    fun setPendingFile(file: File?) {
        pendingFile = file
    }

    fun onCropFinished(success: Boolean) {
        if (success) {
            // A null cacheFile posts nothing, so observers receive no value.
            cacheFile?.let { resultFile.postValue(it) }
        } else {
            clearFiles()
        }
    }

    fun clearFiles() {
        cacheFile?.delete()
        pendingFile?.delete()
        cacheFile = null
        // setValue must run on the main thread, unlike the postValue used in onCropFinished.
        resultFile.setValue(null)
    }

    fun startCrop(fragment: Fragment) {
        cacheFile = MediaUtil.createTempImageFile(fragment.requireActivity().cacheDir)
        val options = UCrop.Options()
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        options.setCompressionQuality(100)
        options.withAspectRatio(1f, 1f)
        options.withMaxResultSize(3840, 2160)
        options.setFreeStyleCropEnabled(false)

        // The output is JPEG at quality 100 with a 1:1 aspect ratio, capped at 3840 by 2160, and
        // the crop result is delivered to the given fragment.
        UCrop.of(Uri.fromFile(pendingFile), Uri.fromFile(cacheFile))
            .withOptions(options)
            .start(fragment.requireActivity(), fragment)
    }

    fun loadPicture(file: File): LiveData<Resource<Picture>> =
        pictureRepository.uploadPicture(Picture(-1,
            file.path,
            1, -1, -1,
            ""),"image", file, true, false)
    .switchMap { input ->
        when(input.status) {
            Status.SUCCESS -> {
                // On success the temp files are deleted, and then the stored picture is fetched by
                // the returned id, or by -1 if the data has no id.
                clearFiles()
                pictureRepository.getPicture(input.data?.id ?: -1)
            }
            else -> MutableLiveData<Resource<Picture>>().apply {
                // Every other status, including loading, is passed on with no data.
                this.setValue(Resource(input.status, null, -1, null))
            }
        }
    }

    fun checkNameExists(name: String) = nameExistsUseCase.checkPersonName(name)

    fun getEnumName(id: Int): String = enumRepository.getDeviceName(id)
    fun getScannedTagUseCase() = getScannedTag
    fun getTagDrawable(tagType: Int): Int {
        // Unknown tag types fall back to the patient badge drawable, the same one used for 2930.
        return when (tagType) {
            2930 -> R.drawable.type_tag_patient_badge
            2940 -> R.drawable.type_tag_sensor_board
            2939 -> R.drawable.type_tag_sensor_module
            2937 -> R.drawable.type_tag_motion_sensor
            2933 -> R.drawable.type_tag_staff_badge
            2938 -> R.drawable.type_tag_staff_badge_dummy
            2923 -> R.drawable.type_tag_carpet_wireless
            2943 -> R.drawable.type_tag_gets_badge

            else -> R.drawable.type_tag_patient_badge
        }
    }

    companion object {
        private val VERSION_PATTERN: Pattern =
            Pattern.compile("\\d{1,3}(\\.{1}\\d*)*")
    }
}
