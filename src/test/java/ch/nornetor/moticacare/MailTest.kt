/*
 * Drives two mail-sending flows through the logged-in app and checks the single message the mail
 * host records. Each test reaches the sending screen by tapping real views. theMail then waits
 * until the host holds a message, takes exactly one and parses its raw bytes into a MimeMessage.
 * part reads that message's multipart body by index, and both tests expect the text at 0 and the
 * attachment at 1. The care-photo test writes a picture file for the camera request before
 * answering it, and the log test walks the logs list level by level before the mail dialogs open.
 */
package ch.nornetor.moticacare

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.mailpicture.MailPictureFragment
import app.model.AlarmAction
import app.network.ApiClient
import app.ui.dialog.EmailDialog
import app.ui.dialog.LogDialog
import ch.nornetor.motica.care.R
import ch.nornetor.motica.siteserver.MailHost
import com.google.android.material.navigation.NavigationView
import java.io.ByteArrayInputStream
import java.io.File
import java.util.Properties
import javax.mail.Session
import javax.mail.internet.MimeMessage
import javax.mail.internet.MimeMultipart
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settingsusecase.PhotoUrlResolver
import ui.logs.LogsFragment

/** The mails the app sends over the site's SMTP settings, as they arrive at the mail host stand-in. */
class MailTest : LauncherHarness() {

    /** The one mail the host takes, parsed: envelope, subject, text part and attachment part. */
    private fun theMail(): Pair<MailHost.Mail, MimeMessage> {
        // The host's list fills only after the app has sent, so it is polled; single() then fails
        // the test when several mails arrived.
        waitFor("a mail at the mail host") { server.mailHost().received().isNotEmpty() }
        val mail = server.mailHost().received().single()
        // An empty Properties session is enough to parse headers and parts from the raw bytes; no
        // transport is involved.
        return mail to MimeMessage(Session.getInstance(Properties()), ByteArrayInputStream(mail.data()))
    }

    /**
     * Casts the content to a multipart, so a mail sent as one plain part fails here with a
     * ClassCastException.
     */
    private fun MimeMessage.part(i: Int) = (content as MimeMultipart).getBodyPart(i)

    /** Lays the list out on a phone screen and taps the row that shows the name. */
    private fun RecyclerView.tap(name: String) {
        // Each call lays the list out again at exactly 1080 by 1920 px, so rows bound since the
        // last call become children; it returns the first child whose log_item_text matches the
        // name, or null.
        val row = {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
            (0 until childCount).map { getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.log_item_text).text == name }
        }
        // The row is looked up afresh for the click rather than kept from the wait, since the list
        // may rebind its children in between.
        waitFor("$name in the list") { row() != null }
        row()!!.performClick()
    }

    /**
     * The wait accepts any dialog of type T that has a view, and the view of the one added last is
     * returned.
     */
    private inline fun <reified T : DialogFragment> MainActivity.shownDialog(): View {
        waitFor("${T::class.simpleName}") { supportFragmentManager.fragments.any { it is T && it.view != null } }
        return supportFragmentManager.fragments.filterIsInstance<T>().last().requireView()
    }

    @Test
    fun aCarePhotoWithAResidentAndADescriptionArrivesAtTheMailHost() {
        val app = RuntimeEnvironment.getApplication()
        // Camera permission is granted on the shadow application before login, so opening the
        // camera needs no prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val main = logInFromTheLauncher("Marc Rossi", "marc-pass")
        val photos = GlobalContext.get().get<PhotoUrlResolver>()
        // Polls until the resolver gives an address for a Snooze action, which shows the site's
        // photo addresses have been loaded.
        waitFor("the site's photo addresses") { photos.getPhotoUrl(AlarmAction.Snooze()) != null }

        // The "other" tab opens the menu, whose first item is the care photo; the camera is asked for a picture.
        main.click(R.id.navigation_other)
        main.click(R.id.fabLayout1)
        // Robolectric records the activity started for a result, and its intent must be an
        // image-capture request.
        val camera = shadowOf(main).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The camera writes the picture where the app asked and answers OK, as a camera app does.
        val picture = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 1, 2, 3, 0xFF.toByte(), 0xD9.toByte())
        // The app chooses the output Uri; its last path segment is used as a file name under
        // cacheDir, which is where the app is expected to read the picture.
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        File(app.cacheDir, output.lastPathSegment!!).writeBytes(picture)
        // RESULT_OK with no data intent is how capture answers when EXTRA_OUTPUT was given, so the
        // app must read the picture from that file.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null)

        waitFor("the photo mail screen") { main.supportFragmentManager.fragments.any { it is MailPictureFragment && it.view != null } }
        val screen = main.supportFragmentManager.fragments.first { it is MailPictureFragment }.requireView()
        val residents = screen.findViewById<Spinner>(R.id.mail_picture_resident_spinner)
        // Reads every adapter item as text; the result is empty while the spinner has no adapter
        // yet.
        val names = { residents.adapter?.let { a -> (0 until a.count).map { a.getItem(it).toString() } }.orEmpty() }
        waitFor("the residents to pick", names) { "Hans Meier" in names() }
        // Selects by the index of the name, since positions follow the order in which the
        // residents arrive.
        residents.setSelection(names().indexOf("Hans Meier"))
        val send = screen.findViewById<View>(R.id.send_icon)
        waitFor("the send button") { send.isEnabled }
        // The resident's details come from the site after the pick.
        val client = GlobalContext.get().get<ApiClient>().okHttpClient.dispatcher
        // OkHttp's dispatcher counts running and queued calls, and zero means the details request
        // has finished; idling the main looper then lets its callback update the screen before the
        // description is set.
        waitFor("the resident's details") { client.runningCallsCount() + client.queuedCallsCount() == 0 }
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<TextView>(R.id.mail_picture_description).text = "Redness on the left heel"
        shot(screen, "care-photo")
        send.performClick()

        val (mail, message) = theMail()
        assertEquals(listOf("care-photos@care.example"), mail.to())
        assertEquals(main.getString(R.string.TRANSLATION_NEWAPP_MAIL_SENDING_TITLE_CARE), message.subject)
        // The first line must start with the resident's name and the last must be the description;
        // lines in between are not checked.
        val text = (message.part(0).content as String).lines()
        assertTrue(text.toString(), text.first().startsWith("Hans Meier"))
        assertEquals("Redness on the left heel", text.last())
        // The attachment must carry exactly the bytes written for the camera.
        assertArrayEquals(picture, message.part(1).inputStream.readBytes())
    }

    @Test
    fun aLogFileFromTheLogsScreenArrivesAtTheMailHost() {
        val main = logInFromTheLauncher("Marc Rossi", "marc-pass")
        // Runs the drawer item's action directly, without opening the drawer.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_logs, 0)
        waitFor("the logs screen") { main.supportFragmentManager.fragments.any { it is LogsFragment && it.view != null } }
        val list = main.findViewById<RecyclerView>(R.id.admin_logs_list_recycler_view)
        // The login wrote its steps into the Config folder: a folder a month, a file a day.
        val month = File(main.filesDir, "motica-logs/Config").listFiles()!!.single()
        val day = month.listFiles()!!.single()
        // Folder, month and day rows are tapped in turn, and each tap waits for the next level's
        // row to appear.
        list.tap("Config")
        list.tap(month.name)
        list.tap(day.name)
        main.shownDialog<LogDialog>().findViewById<View>(R.id.log_dialog_cardview_send_email).performClick()
        val address = main.shownDialog<EmailDialog>()
        address.findViewById<TextView>(R.id.email_input).text = "support@mail.care-home2.example"
        address.findViewById<View>(R.id.ok_button).performClick()

        val (mail, message) = theMail()
        assertEquals(listOf("support@mail.care-home2.example"), mail.to())
        // The day file's name serves as the subject, the text part and the attachment's file name.
        assertEquals(day.name, message.subject)
        assertEquals(day.name, message.part(0).content)
        assertEquals(day.name, message.part(1).fileName)
        // Text goes over SMTP with CRLF line ends.
        val sent = message.part(1).inputStream.readBytes().decodeToString().replace("\r\n", "\n")
        // The file is read after sending, so lines logged since then may follow the sent part; the
        // check is startsWith, and the sent part must not be empty.
        assertTrue(sent, sent.isNotEmpty() && day.readText().startsWith(sent))
    }
}
