/*
 * Collects the parts of an outgoing message (text, an optional cropped picture, recipient groups
 * and roles, and a lifetime), keeps a send-enabled flag current, and submits the message. Every
 * change to text, picture or recipients runs through updateSendEnabled, which publishes through
 * canSend. createCropIntent must run before startCrop, because startCrop crops from the capture
 * file that createCropIntent creates. submitMessage uploads the picture first, if there is one,
 * then chains into buildMessage, which hands the message to MessageSender.
 */
package app.message.create

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.model.Group
import app.model.Message
import app.model.PhoneNumber
import app.model.Picture
import app.model.Role
import app.model.StaffContact
import app.core.Resource
import app.core.Status
import app.messages.MessageSender
import app.repository.AppPreferences
import app.repository.DeviceRepository
import app.repository.PictureRepository
import app.support.MediaUtil
import ch.nornetor.motica.care.R
import com.yalantis.ucrop.UCrop
import java.io.File
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Implements the recipient picker's listener, so confirmed selections arrive through
 * onSelectionConfirmed.
 */
class CreateMessageViewModel(
    private val enumRepository: DeviceRepository,
    private val preferencesRepository: AppPreferences,
    private val pictureRepository: PictureRepository,
    private val createMessageUseCase: MessageSender,
    private val context: Context
) : ViewModel(), RecipientsSelectFragment.SelectionListener {
    /**
     * Capture target made by createCropIntent, then used by startCrop as the crop source, and
     * deleted by clearPicture.
     */
    private var cropOutputFile: File? = null

    enum class MessageDuration {
        ONE_HOUR, FOUR_HOURS, TODAY, ONE_WEEK, THIS_MONTH
    }

    /**
     * Index-aligned with durationLabels: the label at position i describes durations[i], so both
     * lists must keep the same order.
     */
    val durations = listOf(
        MessageDuration.ONE_HOUR,
        MessageDuration.FOUR_HOURS,
        MessageDuration.TODAY,
        MessageDuration.ONE_WEEK,
        MessageDuration.THIS_MONTH
    )

    val durationLabels = listOf(
        context.getString(R.string.TRANSLATION_MESSAGE_CREATION_DURATION_ONE_HOUR),
        context.getString(R.string.TRANSLATION_MESSAGE_CREATION_DURATION_FOUR_HOUR),
        context.getString(R.string.TRANSLATION_MESSAGE_CREATION_DURATION_TODAY),
        context.getString(R.string.TRANSLATION_MESSAGE_CREATION_DURATION_ONE_WEEK),
        context.getString(R.string.TRANSLATION_MESSAGE_CREATION_DURATION_THIS_MONTH)
    )

    /**
     * The setter recomputes the send flag, so each assignment, including those in
     * onSelectionConfirmed, updates canSend.
     */
    private var groups = listOf<Group>()
        set(value) {
            field = value
            updateSendEnabled()
        }

    fun getGroups() = groups

    private var roles = listOf<Role>()
        set(value) {
            field = value
            updateSendEnabled()
        }

    fun getRoles() = roles

    private var messageText = ""

    /**
     * Crop destination created by startCrop; non-null means a picture will be uploaded on submit.
     */
    private var pictureFile: File? = null
        set(value) {
            field = value
            updateSendEnabled()
        }

    private val canSendData = MutableLiveData(false)
    val canSend: LiveData<Boolean>
        get() = canSendData

    private val pictureFileData = MutableLiveData<File?>()
    val pictureFileLiveData: LiveData<File?>
        get() = pictureFileData

    /**
     * Stays null until the first selection is confirmed; after that it is true only when both
     * lists are empty.
     */
    private val noGroupsAndRolesData = MutableLiveData<Boolean?>()
    val noGroupsAndRoles: LiveData<Boolean?>
        get() = noGroupsAndRolesData

    /**
     * Each pair is a display label and an ARGB colour int for one recipient chip.
     */
    private val groupRoleItemsData = MutableLiveData<List<Pair<String, Int>>>()
    val groupRoleItems: LiveData<List<Pair<String, Int>>>
        get() = groupRoleItemsData

    private fun updateSendEnabled() {
        // Sending needs content (text or picture) and a recipient (a group or a role). The value
        // is written only when it flips, so observers are not re-notified. For example, typing
        // "Hi" with one group selected turns false into true, and clearing the text turns it back
        // to false.
        if (canSendData.value == false && (messageText.isNotEmpty() || pictureFile != null) && (groups.isNotEmpty() || roles.isNotEmpty())) {
            canSendData.value = true
        } else if (canSendData.value == true && (messageText.isEmpty() && pictureFile == null || (groups.isEmpty() && roles.isEmpty()))) {
            canSendData.value = false
        }
    }

    private fun buildMessage(
        messageText: String,
        pictureId: Int,
        priority: Boolean,
        withTTS: Boolean,
        duration: MessageDuration
    ): LiveData<Resource<Message>> {
        val caregiverId = preferencesRepository.getStaffId()
        // A missing session phone becomes an empty number rather than null.
        val caregiverPhone = preferencesRepository.getSessionPhone() ?: ""
        val caregiver = StaffContact(id = caregiverId, sessionPhone = PhoneNumber(number = caregiverPhone, visibility = null))
        val caregiverLiveData = MutableLiveData(caregiver)

        // Stamped with the current time, the selected groups and roles, and the lifetime in
        // minutes from getLifetimeMinutes.
        val message = Message(
            -1, caregiver.id, caregiverLiveData, messageText,
            Calendar.getInstance(), priority, withTTS, groups, roles,
            pictureId, "", getLifetimeMinutes(duration), false, true, true
        )
        return createMessageUseCase.send(message)
    }

    fun setMessageText(value: String) {
        messageText = value
        updateSendEnabled()
    }

    fun onPictureToggled(enabled: Boolean) {
        if (enabled) {
            // Enabling only re-publishes an existing picture file; if none exists yet, nothing is
            // emitted.
            pictureFile?.let { pictureFileData.value = it }
        } else {
            clearPicture()
        }
    }

    override fun onSelectionConfirmed(
        groupList: List<Group>,
        allGroups: Boolean,
        roleList: List<Role>,
        allRoles: Boolean
    ) {
        groups = groupList
        roles = roleList
        noGroupsAndRolesData.value = groupList.isEmpty() && roleList.isEmpty()
        val groupRoleItemsResult = arrayListOf<Pair<String, Int>>()
        // "All groups" collapses into one green entry; otherwise each group's own colour string is
        // parsed, and Color.parseColor throws IllegalArgumentException on a malformed value.
        if (allGroups) {
            groupRoleItemsResult.add(
                Pair(
                    context.getString(R.string.TRANSLATION_NEWAPP_ALL_GROUPS),
                    Color.parseColor("#00CC00")
                )
            )
        } else {
            groups.forEach { group ->
                groupRoleItemsResult.add(
                    Pair(group.name, Color.parseColor(group.color))
                )
            }
        }
        // Roles always use the violet resource colour, whether listed one by one or as "all
        // roles".
        if (allRoles) {
            groupRoleItemsResult.add(
                Pair(
                    context.getString(R.string.TRANSLATION_NEWAPP_ALL_ROLES),
                    ContextCompat.getColor(context, R.color.violet)
                )
            )
        } else {
            roles.forEach { role ->
                groupRoleItemsResult.add(
                    Pair(role.displayName, ContextCompat.getColor(context, R.color.violet))
                )
            }
        }

        groupRoleItemsData.value = groupRoleItemsResult
    }

    fun createCropIntent(context: Context): Intent? {
        // The file goes in the cache directory and is kept in cropOutputFile for the later
        // startCrop call.
        cropOutputFile = MediaUtil.createTempImageFile(context.cacheDir)
        return MediaUtil.createCaptureIntent(context, cropOutputFile)
    }

    fun getLifetimeMinutes(messageLifetime: MessageDuration): Int {
        // The fixed durations return at once; only TODAY and THIS_MONTH reach the conversion
        // below.
        val millis = when (messageLifetime) {
            MessageDuration.ONE_HOUR -> return 60
            MessageDuration.FOUR_HOURS -> return 240
            MessageDuration.ONE_WEEK -> return 10080
            MessageDuration.TODAY -> {
                val currentDate = Calendar.getInstance()
                val tomorrow = GregorianCalendar()
                tomorrow.apply {
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                    add(Calendar.DATE, 1)
                }
                // Milliseconds until the next local midnight, so at 22:30 this gives 90 minutes.
                tomorrow.timeInMillis - currentDate.timeInMillis
            }
            MessageDuration.THIS_MONTH -> {
                val currentDate = Calendar.getInstance()
                val firstOfNextMonth =
                    GregorianCalendar(Locale.getDefault()).apply {
                        // Adding the month first and then setting day 1 avoids day overflow: from
                        // 31 January, the month step lands on the last day of February, and day 1
                        // then gives 1 February at 00:00.
                        add(Calendar.MONTH, 1)
                        set(Calendar.DAY_OF_MONTH, getActualMinimum(Calendar.DAY_OF_MONTH))
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                    }.timeInMillis
                firstOfNextMonth - currentDate.timeInMillis
            }
        }
        // abs keeps the result non-negative, and toMinutes truncates, so 90.5 minutes becomes 90.
        return TimeUnit.MILLISECONDS.toMinutes(abs(millis)).toInt()
    }

    fun startCrop(fragment: Fragment) {
        val fragmentContext = fragment.context
        // A fresh destination file is made for each crop. Its setter may enable sending before the
        // crop has actually finished.
        pictureFile = MediaUtil.createTempImageFile(fragmentContext?.cacheDir)

        // The output is a JPEG at quality 90, at most 1920×1080, with a free aspect ratio.
        val cropOptions = UCrop.Options().apply {
            setCompressionFormat(Bitmap.CompressFormat.JPEG)
            setCompressionQuality(90)
            withMaxResultSize(1920, 1080)
            setFreeStyleCropEnabled(true)
        }

        // The crop activity is launched from the fragment, which receives its result.
        UCrop.of(
            Uri.fromFile(cropOutputFile),
            Uri.fromFile(pictureFile)
        )
            .withOptions(cropOptions)
            .start(fragment.requireContext(), fragment)
    }

    /**
     * Both temporary files are deleted. The null assignment recomputes the send flag, and
     * observers of the picture receive null.
     */
    fun clearPicture() {
        pictureFile?.delete()
        cropOutputFile?.delete()
        pictureFile = null
        pictureFileData.value = null
    }

    fun submitMessage(
        messageText: String,
        priority: Boolean,
        withTTS: Boolean,
        duration: MessageDuration
    ): LiveData<Resource<Message>> {
        // Returns an already-set ERROR resource, so callers need no separate check.
        if (messageText.isEmpty() && pictureFile == null) {
            val error = MutableLiveData<Resource<Message>>()
            error.value = Resource(Status.ERROR, null, -1, "")
            return error
        }

        return if (pictureFile == null) {
            buildMessage(messageText, -1, priority, withTTS, duration)
        } else {
            val file = pictureFile!!
            val picture = Picture(-1, file.toString(), 1, -1, -1, "", true)
            val result = pictureRepository.uploadPicture(picture, "image", file, true, false)
            // Each upload emission maps to a new source. SUCCESS sends the message with the server
            // picture id, or -1 if no data came back. Every other status, including in-progress
            // states, is forwarded with no data.
            return result.switchMap { resource ->
                when (resource.status) {
                    Status.SUCCESS -> {
                        val pictureId = resource.data?.id ?: -1
                        buildMessage(messageText, pictureId, priority, withTTS, duration)
                    }
                    else -> {
                        val error = MutableLiveData<Resource<Message>>()
                        error.value = Resource(resource.status ?: Status.ERROR, null, -1, "")
                        error
                    }
                }
            }
        }
    }
}
