package ch.nornetor.moticacare

import android.content.Intent
import ch.nornetor.motica.care.R
import ch.nornetor.moticacare.features.login.LoginActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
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
    fun aStaffMemberLogsInFromTheLauncherAndLogsOutToTheLogin() {
        val main = logInFromTheLauncher()
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_logout, 0)
        var next: Intent? = null
        waitFor("the login after the logout") { next = shadowOf(main).nextStartedActivity; next != null }
        assertEquals(LoginActivity::class.java.name, next!!.component?.className)
        assertTrue(main.isFinishing)
    }
}
