/*
 * Each sendEmail call starts its own thread. That thread reads the current SMTP settings, builds a
 * JavaMail session from them and reads the whole file behind the uri into memory. It then sends a
 * two-part message whose subject and text body are the file name and whose attachment is the
 * file's bytes. The caller gets nothing back, and the outcome only reaches FileLogger.
 */
package app.usecase2

import android.content.Context
import android.net.Uri
import app.search.FileLogger
import javax.mail.Authenticator
import javax.mail.Message
import javax.mail.PasswordAuthentication
import javax.mail.Session
import javax.mail.Transport
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeBodyPart
import javax.mail.internet.MimeMessage
import javax.mail.internet.MimeMultipart
import javax.mail.util.ByteArrayDataSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import settingsusecase.SettingsProvider
import java.util.Properties
import kotlin.concurrent.thread

/**
 * Mails a log file to the address the user typed, through the site's SMTP server (the settings
 * that SettingsProvider gives). Sending runs on a background thread; a failure is logged.
 */
class SupportMailSender : KoinComponent {

    private val context: Context by inject()
    private val settingsProvider: SettingsProvider by inject()

    fun sendEmail(email: String, uri: Uri) {
        thread(name = "SupportMailSender") {
            try {
                send(email, uri)
                FileLogger.instance.logMail("[SupportMailSender] Log file sent")
            } catch (e: Exception) {
                // Any exception from send lands here, and a null message is logged as "null".
                FileLogger.instance.logMail("[SupportMailSender] Failed to send the log file: ${e.message}")
            }
        }
    }

    private fun send(email: String, uri: Uri) {
        val settings = settingsProvider.getSettings()
        val properties = Properties().apply {
            put("mail.smtp.host", settings.host)
            put("mail.smtp.port", settings.port.toString())
            // Authentication is requested only for a non-empty username, so an empty one sends
            // without logging in.
            put("mail.smtp.auth", settings.username.isNotEmpty().toString())
            put("mail.smtp.ssl.enable", settings.useSSL.toString())
            put("mail.smtp.starttls.enable", settings.useStartTls.toString())
        }
        val session = Session.getInstance(properties, object : Authenticator() {
            override fun getPasswordAuthentication() = PasswordAuthentication(settings.username, settings.password)
        })
        // A null stream becomes an IllegalArgumentException, which sendEmail catches and logs.
        val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
            ?: throw IllegalArgumentException("Cannot read $uri")
        // For a path ending in "logs/app.txt" the name is "app.txt", and a uri with no path falls
        // back to "log.txt".
        val name = uri.lastPathSegment?.substringAfterLast('/') ?: "log.txt"
        val attachment = MimeBodyPart().apply {
            dataHandler = javax.activation.DataHandler(ByteArrayDataSource(bytes, "application/octet-stream"))
            fileName = name
        }
        val message = MimeMessage(session).apply {
            // The sender address is the SMTP username itself.
            setFrom(InternetAddress(settings.username))
            // parse accepts a comma-separated list, so several typed addresses each become a
            // recipient, and a malformed one throws.
            setRecipients(Message.RecipientType.TO, InternetAddress.parse(email))
            subject = name
            setContent(MimeMultipart(MimeBodyPart().apply { setText(name) }, attachment))
        }
        Transport.send(message)
    }
}
