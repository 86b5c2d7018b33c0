package ch.nornetor.moticacare

import android.app.AlarmManager
import android.content.Intent
import android.content.RestrictionsManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.dao.EnumDao
import app.main.MainFragment
import app.model2.EnumData
import app.repository.SiteConfigRepository
import app.search.mockNfcTag
import ch.nornetor.motica.siteserver.SiteServer
import com.google.gson.JsonParser
import ch.nornetor.motica.care.R
import ch.nornetor.moticacare.features.login.LoginActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import user.selection.UserSelectionFragment

/** The app as Android starts it: the App class, then the launcher activity, and a staff member logging in and out. */
class AppStartTest : LauncherHarness() {

    @Test
    fun aWrongPasswordIsRefusedWithTheSitesMessage() {
        val login = openLogin()
        login.addSite()
        login.logIn("Anna Keller", "wrong")
        waitFor("the refusal") { ShadowToast.getLatestToast() != null }
        assertEquals("{\"Message\":\"user or password refused\"}", ShadowToast.getTextOfLatestToast())
        assertTrue(login.supportFragmentManager.findFragmentById(R.id.login_fragment) is UserSelectionFragment)
    }

    @Test
    fun aCareRoleLogsInThroughTheCareStep() {
        logInFromTheLauncher("Nora Brunner", "nora-pass")
        assertEquals(listOf("CareSelectionFragment", "LoginSummaryFragment"), steps)
    }

    @Test
    fun theSiteScreenOffersTheSitesLanguageAndEnglishAndShowsThePickedOneByName() {
        // The stand-in started again on a copy of its seed whose site speaks French.
        val seed = JsonParser.parseString(SiteServer::class.java.getResource("/seed.json")!!.readText()).asJsonObject
        seed.getAsJsonObject("site").addProperty("Language", "fr")
        val seedFile = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
        val bundled = server
        bundled.stop()
        server = SiteServer(bundled.trustStore().parent, seedFile.toPath())
        try {
            port = server.start(0)
            val login = openLogin()
            login.addSite()
            val texts = { dialog: View -> listOf(R.id.dialog_header, R.id.lang_server_textview, R.id.lang_english_textview).map { dialog.findViewById<TextView>(it).text.toString() } }
            login.click(R.id.openLanguageDialogBtn)
            val dialog = login.dialog("LanguagePickerDialog")
            assertEquals(listOf(login.getString(R.string.language_dialog_header_site), "Français", "English"), texts(dialog))
            dialog.findViewById<View>(R.id.lang_english_textview).performClick()
            assertEquals(login.getString(R.string.language_dialog_confirm_phone), dialog.findViewById<TextView>(R.id.select_language_dialog_confirm_button_textview).text.toString())
            dialog.findViewById<View>(R.id.setLangBtn).performClick()
            waitFor("the picked language", { login.findViewById<TextView>(R.id.selectedLanguageTextView).text }) {
                login.findViewById<TextView>(R.id.selectedLanguageTextView).text == "English" && login.supportFragmentManager.findFragmentByTag("LanguagePickerDialog") == null
            }
            // The pick leaves the site's language as the site check stored it: the dialog offers it again.
            login.click(R.id.openLanguageDialogBtn)
            assertEquals(listOf(login.getString(R.string.language_dialog_header_site), "Français", "English"), texts(login.dialog("LanguagePickerDialog")))
        } finally {
            server.stop()
            server = bundled
        }
    }

    @Test
    fun anUnreachableSiteEndsOnAFailureStatus() {
        server.stop()
        val login = openLogin()
        login.enterSite(port)
        val unreachable = login.findViewById<View>(R.id.server_unreachable_layout)
        waitFor("the failed site check") { unreachable.visibility == View.VISIBLE }
        assertEquals(View.GONE, login.findViewById<View>(R.id.site_loading_layout).visibility)
        // The site check picks the status: BAD_HOST while it reads no stored site (FAILED needs one).
        val text = login.findViewById<TextView>(R.id.server_unreachable_tv).text.toString()
        assertTrue(text, text.startsWith(login.getString(R.string.TRANSLATION_BANNER_CONNECTION_TROUBLE) + " (STATUS_CHECK_SERVER_"))
    }

    @Test
    fun aStaffMemberLogsInFromTheLauncherAndLogsOutToTheLogin() {
        val main = logInFromTheLauncher()

        // A managed configuration's site replaces the one it stored before instead of adding a copy. The change is
        // delivered to the main screen's receiver (registered last) alone, as on a device, where the launcher's
        // first MainActivity and the login screen have stopped and unregistered theirs.
        val repository = GlobalContext.get().get<SiteConfigRepository>()
        val sites = { runBlocking(Dispatchers.IO) { repository.getCachedSiteConfigs().map { it.name }.sorted() } }
        val changed = Intent(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED)
        val receiver = shadowOf(main.application).registeredReceivers
            .last { it.intentFilter.hasAction(changed.action) && it.broadcastReceiver.javaClass.enclosingClass == MainActivity::class.java }
        for (name in listOf("Managed", "Managed again")) {
            shadowOf(main.getSystemService(RestrictionsManager::class.java)).setApplicationRestrictions(Bundle().apply {
                putString("site_name", name); putString("site_host", "127.0.0.1"); putString("site_port", port.toString())
            })
            receiver.broadcastReceiver.onReceive(main, changed)
            waitFor("the managed site $name", sites) { name in sites() }
        }
        assertEquals(listOf("Demo", "Managed again"), sites())

        // The session outlives the activity: the launcher opens the main screen again, and so does the restart
        // that an activity destroyed while logged in schedules (as the crash handler does).
        val again = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("the main screen on a second launch") { again.get().supportFragmentManager.findFragmentById(R.id.main_fragment) is MainFragment }
        again.pause().stop().destroy()
        val alarms = shadowOf(main.getSystemService(AlarmManager::class.java))
        val restart = shadowOf(alarms.nextScheduledAlarm!!.operation).savedIntent
        val restarted = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        waitFor("the main screen after the restart") { restarted.supportFragmentManager.findFragmentById(R.id.main_fragment) is MainFragment }

        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_logout, 0)
        var next: Intent? = null
        waitFor("the login after the logout") { next = shadowOf(main).nextStartedActivity; next != null }
        assertEquals(LoginActivity::class.java.name, next!!.component?.className)
        assertTrue(main.isFinishing)
        val afterLogout = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, shadowOf(afterLogout).nextStartedActivity.component?.className)
    }

    @Test
    fun aRestoredMainScreenAddsItsPageOnceSkipsATagWithoutNdefAndReleasesItsScreenReceivers() {
        logInFromTheLauncher()
        val screenReceivers = { shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers.count { it.intentFilter.hasAction(Intent.ACTION_SCREEN_ON) } }
        val before = screenReceivers()
        // The activity made again after its process or its configuration went, as its saved state says.
        val restored = Robolectric.buildActivity(MainActivity::class.java).setup(Bundle().apply { putBoolean("ACTIVITY_RESTARTED", true) })
        val main = restored.get()
        waitFor("the restored main page") { main.supportFragmentManager.findFragmentById(R.id.main_fragment) is MainFragment }
        // The stored enums written again with an entry renamed (as a resync can) leave the one main page it added.
        val enums = GlobalContext.get().get<EnumDao>()
        var lists = 0
        var stored: List<EnumData> = listOf()
        enums.observeEnums().observeForever { lists++; stored = it }
        waitFor("the stored enums") { lists == 1 }
        runBlocking(Dispatchers.IO) { enums.replaceEnums(stored.dropLast(1) + stored.last().copy(displayName = "Renamed")) }
        waitFor("the enums written again") { lists >= 2 }
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(1, main.supportFragmentManager.backStackEntryCount)

        // A badge that holds no NDEF data is skipped.
        main.onTagDiscovered(mockNfcTag(byteArrayOf(0x04, 0x3F), intArrayOf(1)))

        restored.pause().stop().destroy()
        assertEquals(before, screenReceivers())
    }
}
