/*
 * Walks from the login activity's empty site screen to the main screen and an administration
 * screen, on a 360 by 740 dp configuration drawn with native graphics. Every step is a touch at
 * the centre of a control. touch idles the main looper, asserts the view is shown, has a size and
 * has its centre inside the root, then sends down and up there and idles again. type touches a
 * field, waits for focus and sets its text. drawFrame moves the clock 20 ms and draws the window;
 * shows waits for a resumed fragment. The order matters: add and check the site, pick the
 * language, choose a staff member and give the password, then the remaining login steps, the tabs,
 * the other menu, the drawer and the password screen.
 */
package ch.nornetor.moticacare

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import admin.staff.EditProfilePasswordFragment
import app.admin.homepage.AdminHomepageFragment
import app.alarm.AlarmListFragment
import app.SiteFixture
import app.main.MainFragment
import app.residents.ResidentListFragment
import app.ui.MessageListFragment
import ch.nornetor.motica.care.R
import ch.nornetor.moticacare.features.phone.TelephonyFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The ways in from the launcher by touch on a phone of 360 by 740 dp, laid out and drawn by Android's own graphics:
 * each control touched has a size, lies on the screen and is reached by the touch (what it opens follows). */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneScreenWalkTest : LauncherHarness() {

    private fun touch(view: View) {
        shadowOf(Looper.getMainLooper()).idle()
        // Window coordinates match what the root view expects in dispatchTouchEvent.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val root = view.rootView
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        // Names the view in failure messages, by its resource entry name when its id is positive
        // and otherwise by its class.
        val what = view.id.takeIf { it > 0 }?.let { view.resources.getResourceEntryName(it) } ?: view.javaClass.simpleName
        assertTrue("$what is ${view.width}x${view.height} px", view.isShown && view.width > 0 && view.height > 0)
        // The centre must lie strictly inside the root, so a control placed past an edge fails
        // here instead of silently missing the touch.
        assertTrue("$what lies off the screen at $x,$y", x > 0 && y > 0 && x < root.width && y < root.height)
        val time = SystemClock.uptimeMillis()
        // Both events share a down time, and the up comes 100 ms later, shorter than Android's
        // long-press timeout, so the view sees a click.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun View.type(id: Int, text: String) {
        val field = findViewById<TextView>(id)
        touch(field)
        // Focus shows the touch reached the field; the text is then set directly, not typed key by
        // key.
        waitFor("the touched field") { field.isFocused }
        field.text = text
    }

    /** Robolectric draws no frames by itself: the clock goes on and the window is drawn, as the screen does; the drawer
     * slides and a scroll view's scrolling ends only so. */
    private fun FragmentActivity.drawFrame() {
        // 20 ms of clock per call, so 30 calls move it 600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // The bitmap takes the decor view's size; a window of zero width or height would throw
        // here.
        window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
    }

    /**
     * Requires a resumed fragment, not just an added one.
     */
    private fun FragmentActivity.shows(what: Class<*>) =
        waitFor(what.simpleName) { supportFragmentManager.fragments.any { what.isInstance(it) && it.isResumed } }

    @Test
    fun aStaffMemberTouchesTheWayFromTheSiteScreenToEachTabTheMenusAndAnAdministrationScreen() {
        val login = openLogin()
        SiteFixture.grantWhatTheSiteCheckAsks(login.application)
        touch(login.findViewById(R.id.edit_org_no_site_configured))
        waitFor("the sites") { login.findViewById<View>(R.id.add_site_config).isShown }
        touch(login.findViewById(R.id.add_site_config))
        val site = login.dialog("AddSiteDialogFragment")
        site.type(R.id.site_name, "Demo")
        site.type(R.id.site_ip, "127.0.0.1")
        site.type(R.id.site_port, port.toString())
        touch(site.findViewById(R.id.next_btn))
        // The dialog's tag leaving the fragment manager marks the site as saved.
        waitFor("the site in the list") { login.supportFragmentManager.findFragmentByTag("AddSiteDialogFragment") == null }
        touch(login.findViewById<View>(R.id.bottom_nav).findViewById(R.id.next_btn))
        waitFor("the site check") { login.findViewById<View>(R.id.site_login_button)?.isShown == true }

        touch(login.findViewById(R.id.openLanguageDialogBtn))
        val language = login.dialog("LanguagePickerDialog")
        // The server's language is picked and confirmed, then the dialog must close.
        touch(language.findViewById(R.id.lang_server_textview))
        touch(language.findViewById(R.id.setLangBtn))
        waitFor("the language picked") { login.supportFragmentManager.findFragmentByTag("LanguagePickerDialog") == null }

        touch(login.findViewById(R.id.site_login_button))
        waitFor("the staff list") { login.findViewById<View>(R.id.staffListRV) != null }
        // The search field is searched for in the whole window, since it is not inside the staff
        // list.
        login.window.decorView.type(R.id.search_edit_text, "Marc Rossi")
        val list = login.findViewById<RecyclerView>(R.id.staffListRV)
        // The row is looked up afresh on each call, as filtering rebinds the list's children.
        val row = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.row_item).text == "Marc Rossi" } }
        waitFor("Marc in the list") { row() != null }
        touch(row()!!)
        val password = login.dialog("Password")
        password.type(R.id.inPassword, "marc-pass")
        touch(password.findViewById(R.id.checkPasswordBtn))

        // touch is handed on, so the remaining login steps are also taken by touch.
        val main = login.passTheNextSteps(::touch)
        waitFor("the main screen") { main.supportFragmentManager.findFragmentById(R.id.main_fragment) is MainFragment }
        // Each tab must lead to a resumed fragment of the paired class.
        for ((tab, screen) in listOf(R.id.navigation_phone to TelephonyFragment::class.java, R.id.navigation_localisation to ResidentListFragment::class.java,
                R.id.navigation_announce to MessageListFragment::class.java, R.id.navigation_alarm to AlarmListFragment::class.java)) {
            touch(main.findViewById(tab))
            main.shows(screen)
        }
        touch(main.findViewById(R.id.navigation_other))
        // All six items of the other menu must be shown; touching the tab again afterwards closes
        // the menu.
        for (item in listOf(R.id.fabLayout1, R.id.fabLayout2, R.id.fabLayout3, R.id.fabLayout4, R.id.fabLayout5, R.id.fabLayout6)) {
            waitFor("the menu's items") { main.findViewById<View>(item).isShown }
        }
        touch(main.findViewById(R.id.navigation_other))

        touch(main.findViewById(R.id.action_navigation_drawer))
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        // Frames are drawn inside the wait, because the drawer slides open only as frames pass.
        waitFor("the drawer") { main.drawFrame(); drawer.isDrawerOpen(GravityCompat.START) }
        // Depth-first search for a TextView with exactly that text; isShown also requires all its
        // ancestors to be visible.
        fun ViewGroup.withText(text: String): View? = (0 until childCount).map { getChildAt(it) }.firstNotNullOfOrNull {
            if (it.isShown && (it as? TextView)?.text?.toString() == text) it else (it as? ViewGroup)?.withText(text)
        }
        touch(main.findViewById<ViewGroup>(R.id.nav_view).withText(main.getString(R.string.TRANSLATION_NEWAPP_NAVIGATION_DRAWER_ADMIN))!!)
        main.shows(AdminHomepageFragment::class.java)
        waitFor("the drawer closed") { main.drawFrame(); !drawer.isDrawerVisible(GravityCompat.START) }
        // Thirty more frames, 600 ms of clock, let the administration screen settle before its
        // rows are searched.
        repeat(30) { main.drawFrame() }
        var passwordRow = (main.window.decorView as ViewGroup).withText(main.getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_MY_PROFILE_UPDATE_PASSWORD))!!
        // Climbs from the text to the nearest clickable ancestor, which is the row that takes the
        // touch.
        while (!passwordRow.isClickable) passwordRow = passwordRow.parent as View
        touch(passwordRow)
        main.shows(EditProfilePasswordFragment::class.java)
        shot(main.window.decorView, "change-password")
    }
}
