package ch.nornetor.moticacare

import android.app.AlarmManager
import android.content.Intent
import android.content.RestrictionsManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.main.MainFragment
import app.repository.SiteConfigRepository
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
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
}
