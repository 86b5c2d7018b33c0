/*
 * The fragment feeds the photo mode, the description text and the resident choice into this view
 * model. sendMail builds the subject from the mode and the body from the resident's name and room
 * plus the description, then runs the SMTP send on a background thread. The picture is read from
 * the path kept in AppPreferences and is deleted only after a send that did not throw. Resident
 * lookups reuse the resident list from ResidentSearchViewModel.
 */
package app.mailpicture

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.core.Resource
import app.model.AlarmAction
import app.model.Resident2
import app.repository.AppPreferences
import app.search.FileLogger
import app.usecase3.ResidentSearchViewModel
import ch.nornetor.motica.care.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import settingsusecase.PhotoUrlResolver
import settingsusecase.SettingsProvider
import java.io.File
import java.util.Properties
import javax.activation.DataHandler
import javax.activation.FileDataSource
import javax.mail.Authenticator
import javax.mail.Message
import javax.mail.PasswordAuthentication
import javax.mail.Session
import javax.mail.Transport
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeBodyPart
import javax.mail.internet.MimeMessage
import javax.mail.internet.MimeMultipart
import kotlin.concurrent.thread

/**
 * The photo mail after the camera: the picture the camera wrote (path kept in the preferences),
 * a description and, for care photos, the resident it is about. The mail goes to the address the
 * site's settings give for the photo mode, through the site's SMTP settings.
 */
class MailPictureViewModel(
    private val appPreferences: AppPreferences,
    private val residentSearchViewModel: ResidentSearchViewModel,
    private val loader: PhotoUrlResolver
) : ViewModel(), KoinComponent {

    /**
     * The delegate is lazy, so the SMTP settings provider is first fetched from Koin on the first
     * send, and getSettings is read at send time.
     */
    private val smtpSettings: SettingsProvider by inject()

    /**
     * Defaults to Snooze, so a resident is required until setPhotoMode sets another mode.
     */
    private var photoMode: AlarmAction = AlarmAction.Snooze()
    private val description = MutableLiveData("")
    private val selectedResident = MutableLiveData<Resident2?>()
    /**
     * residentData is what sendMail writes into the body, while selectedResident only drives
     * canSend and the fragment's UI.
     */
    private var residentData: Resident2? = null
    private var residentId: String = ""

    fun setPhotoMode(mode: AlarmAction) {
        photoMode = mode
    }

    fun getPhotoMode(): AlarmAction = photoMode

    fun getPictureFile(): File = File(appPreferences.getMailPhotoUri().orEmpty())

    fun getDescription(): MutableLiveData<String> = description

    /** Care photos are about one resident, so the resident must be picked before sending. */
    fun isResidentSelectionRequired(): Boolean = photoMode is AlarmAction.Snooze

    fun getResidents(): LiveData<Resource<List<Resident2>>> = residentSearchViewModel.getResidents(null)

    fun getSelectedResident(): MutableLiveData<Resident2?> = selectedResident

    /**
     * Narrows the same resident list to one person while keeping status, code and message. The
     * data is null when the list carries no data or has no resident with that id.
     */
    fun getResidentData(personId: Int): LiveData<Resource<Resident2>> =
        getResidents().map { resource ->
            Resource(resource.status, resource.data?.find { it.personId == personId }, resource.code, resource.message)
        }

    fun setResidentData(resident: Resident2) {
        residentData = resident
        residentId = resident.personId.toString()
    }

    fun setResidentId(id: String) {
        residentId = id
        // An empty id also drops residentData, so the next mail carries no resident line.
        if (id.isEmpty()) residentData = null
    }

    /**
     * A missing or blank address counts as no recipient, which makes canSend false and makes
     * sendMail return without sending.
     */
    private fun recipient(): String? = loader.getPhotoUrl(photoMode)?.takeIf { it.isNotBlank() }

    /**
     * For example, Escalation with an address can send without a resident, while Snooze with an
     * address also needs selectedResident to be set.
     */
    fun canSend(): Boolean =
        recipient() != null && (!isResidentSelectionRequired() || selectedResident.value != null)

    fun sendMail(context: Context) {
        val to = recipient() ?: return
        val file = getPictureFile()
        // Dismissal and Escalation have their own subject titles; every other mode, Snooze
        // included, uses the care title.
        val subject = context.getString(
            when (photoMode) {
                is AlarmAction.Dismissal -> R.string.TRANSLATION_NEWAPP_MAIL_SENDING_TITLE_ANIMATION
                is AlarmAction.Escalation -> R.string.TRANSLATION_NEWAPP_MAIL_SENDING_TITLE_TECHNICAL
                else -> R.string.TRANSLATION_NEWAPP_MAIL_SENDING_TITLE_CARE
            }
        )
        // The body is "name - room", with either part dropped when null, then the description
        // unless it is blank. For example, name A, room 12 and description "fell" give "A - 12"
        // and "fell" on two lines.
        val text = listOfNotNull(
            residentData?.let { listOfNotNull(it.personName, it.roomName).joinToString(" - ") },
            description.value?.takeIf { it.isNotBlank() }
        ).joinToString("\n")
        // The network send runs off the main thread, and its outcome is only logged. The file is
        // deleted only when Transport.send returns without throwing.
        thread(name = "MailPicture") {
            try {
                send(to, subject, text, file)
                FileLogger.instance.logMail("[MailPicture] Photo sent")
                file.delete()
            } catch (e: Exception) {
                FileLogger.instance.logMail("[MailPicture] Failed to send the photo: ${e.message}")
            }
        }
    }

    private fun send(to: String, subject: String, text: String, file: File) {
        val settings = smtpSettings.getSettings()
        val properties = Properties().apply {
            put("mail.smtp.host", settings.host)
            put("mail.smtp.port", settings.port.toString())
            // SMTP authentication is turned on only when a username is set, though the
            // Authenticator is given the username and password either way.
            put("mail.smtp.auth", settings.username.isNotEmpty().toString())
            put("mail.smtp.ssl.enable", settings.useSSL.toString())
            put("mail.smtp.starttls.enable", settings.useStartTls.toString())
        }
        val session = Session.getInstance(properties, object : Authenticator() {
            override fun getPasswordAuthentication() = PasswordAuthentication(settings.username, settings.password)
        })
        // The text is the first part. The picture follows as an attachment only if the file still
        // exists, so a mail can go out with text alone.
        val body = MimeMultipart(MimeBodyPart().apply { setText(text) })
        if (file.exists()) {
            body.addBodyPart(MimeBodyPart().apply {
                dataHandler = DataHandler(FileDataSource(file))
                fileName = file.name
            })
        }
        val message = MimeMessage(session).apply {
            // The SMTP username also serves as the sender address.
            setFrom(InternetAddress(settings.username))
            // InternetAddress.parse accepts a comma-separated list, so the configured address may
            // name several recipients.
            setRecipients(Message.RecipientType.TO, InternetAddress.parse(to))
            this.subject = subject
            setContent(body)
        }
        Transport.send(message)
    }
}
