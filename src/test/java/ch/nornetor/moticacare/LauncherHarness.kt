package ch.nornetor.moticacare

import android.app.admin.DevicePolicyManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.SiteFixture
import app.main.MainFragment
import ch.nornetor.motica.care.R
import ch.nornetor.motica.siteserver.SiteServer
import ch.nornetor.moticacare.features.login.LoginActivity
import com.google.firebase.FirebaseApp
import login.summary.LoginSummaryFragment
import login.summary.LoginSummaryViewModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDevicePolicyManager
import user.selection.UserSelectionFragment
import java.io.File
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/**
 * Tests of the app as Android starts it: the App class, then the launcher activity; a staff member adds the
 * site server stand-in as a site and logs in through the login screens (logInFromTheLauncher).
 */
@RunWith(AppStartRunner::class)
@Config(shadows = [LauncherHarness.UnmanagedDevicePolicyManager::class])
@ConscryptMode(ConscryptMode.Mode.OFF)
abstract class LauncherHarness {
    /** As on a device the app doesn't manage: the enrollment id is refused to an app that isn't its owner. */
    @Implements(DevicePolicyManager::class)
    class UnmanagedDevicePolicyManager : ShadowDevicePolicyManager() {
        @Implementation(minSdk = 31)
        protected fun getEnrollmentSpecificId(): String = throw SecurityException("not the device or profile owner")
    }

    companion object {
        lateinit var server: SiteServer
        var port = 0

        // Before the app starts: its first TLS connection fixes the JVM's trust store.
        @BeforeClass @JvmStatic
        fun startServer() {
            server = SiteServer()
            port = server.start(0)
            System.setProperty("javax.net.ssl.trustStore", server.trustStore().toString())
            System.setProperty("javax.net.ssl.trustStorePassword", server.trustStorePassword())
            System.setProperty("javax.net.ssl.trustStoreType", SiteServer.TRUST_STORE_TYPE)
            // The platform's default TLS context (the mail sender's STARTTLS) read a trust store once, maybe an earlier
            // test's: it trusts this server's certificate too, which the mail host stand-in shows.
            SSLContext.setDefault(SSLContext.getInstance("TLS").apply {
                init(null, TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(null as KeyStore?) }.trustManagers, null)
            })
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    // The site remembers each registered device: each test starts it again from its seed.
    @Before
    fun restartSite() {
        server.stop()
        port = server.start(0)
    }

    @After
    fun tearDown() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }

    protected fun waitFor(what: String, state: () -> Any? = { null }, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what: ${state()}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private var shots = 0

    /** With -Dscreens=DIR (and Robolectric's native graphics) writes what the view's window shows to DIR/NN-name.png. */
    protected fun shot(view: View, name: String) {
        val dir = System.getProperty("screens") ?: return
        val root = view.rootView
        if (root.width == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
        }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(dir).mkdirs()
        File(dir, "%02d-%s.png".format(++shots, name)).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    protected fun FragmentActivity.click(id: Int) = findViewById<View>(id).performClick()

    protected fun FragmentActivity.dialog(tag: String): View {
        waitFor("dialog $tag") { supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    /** The launcher activity, then the login screen it opens without a session. */
    protected fun openLogin(): FragmentActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(LoginActivity::class.java, next).setup().get().also { shot(it.window.decorView, "site") }
    }

    /** Adds the stand-in site as a user adds it, then waits for the site check to let the login on. */
    protected fun FragmentActivity.addSite() {
        enterSite(port)
        waitFor("the site check", { findViewById<TextView>(R.id.server_unreachable_tv).text }) { findViewById<View>(R.id.site_login_button).visibility == View.VISIBLE }
        shot(window.decorView, "site-checked")
    }

    /** Adds the site "Demo" at 127.0.0.1 and the port given as a user adds it; the site check then runs. */
    protected fun FragmentActivity.enterSite(sitePort: Int) {
        SiteFixture.grantWhatTheSiteCheckAsks(RuntimeEnvironment.getApplication())

        click(R.id.edit_org_no_site_configured)
        click(R.id.add_site_config)
        val dialog = dialog("AddSiteDialogFragment")
        dialog.findViewById<TextView>(R.id.site_name).text = "Demo"
        dialog.findViewById<TextView>(R.id.site_ip).text = "127.0.0.1"
        dialog.findViewById<TextView>(R.id.site_port).text = sitePort.toString()
        shot(dialog, "add-site")
        dialog.findViewById<View>(R.id.next_btn).performClick()
        waitFor("the site") { findViewById<TextView>(R.id.institution_name).text == "Demo" }
    }

    /** Finds the staff member by name in the list, picks them and types the password into the dialog. */
    protected fun FragmentActivity.logIn(name: String, password: String) {
        click(R.id.site_login_button)
        waitFor("the staff list") { findViewById<View>(R.id.staffListRV) != null }
        findViewById<TextView>(R.id.search_edit_text).text = name
        val list = findViewById<RecyclerView>(R.id.staffListRV)
        val row = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.row_item).text == name } }
        waitFor("$name in the list") {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            row() != null
        }
        shot(window.decorView, "user-selection")
        row()!!.performClick()
        val dialog = dialog("Password")
        dialog.findViewById<TextView>(R.id.inPassword).text = password
        shot(dialog, "password")
        dialog.findViewById<View>(R.id.checkPasswordBtn).performClick()
    }

    /** Taps a row of a selection list (SelectFragment) by the text it shows. */
    protected fun ListView.tap(text: (Any) -> String, wanted: String) {
        val at = (0 until adapter.count).first { text(adapter.getItem(it)!!) == wanted }
        performItemClick(adapter.getView(at, null, this), at, 0)
    }

    /** The login steps passTheNextSteps went through, by class name. */
    protected val steps = mutableListOf<String>()

    /** Goes on through the steps the login chooses (role, groups, summary) until it starts the main screen; [press]
     * presses each step's Next. */
    protected fun FragmentActivity.passTheNextSteps(press: (View) -> Unit = { it.performClick() }): FragmentActivity {
        steps.clear()
        while (true) {
            var next: Intent? = null
            waitFor("a login step after $steps") {
                next = shadowOf(this).nextStartedActivity
                next != null || supportFragmentManager.findFragmentById(R.id.login_fragment)?.let {
                    it.isResumed && it !is UserSelectionFragment && it.javaClass.simpleName !in steps.takeLast(1)
                } == true
            }
            next?.let {
                return Robolectric.buildActivity(MainActivity::class.java, it).setup().get()
            }
            val step = supportFragmentManager.findFragmentById(R.id.login_fragment)!!
            steps += step.javaClass.simpleName
            // The summary binds its confirm action once the site has answered the licence check.
            if (step is LoginSummaryFragment) {
                val summary = ViewModelProvider(step)[LoginSummaryViewModel::class.java]
                waitFor("the licence check") { summary.confirmState.value?.data != null }
            }
            shot(step.requireView(), step.javaClass.simpleName)
            press(step.requireView().findViewById(R.id.next_btn))
        }
    }

    /** The launcher, the site, the user and password, then the next steps until the main screen shows. */
    protected fun logInFromTheLauncher(name: String = "Anna Keller", password: String = "anna-pass"): MainActivity {
        val login = openLogin()
        login.addSite()
        login.logIn(name, password)
        val main = login.passTheNextSteps()
        waitFor("the main screen") { main.supportFragmentManager.findFragmentById(R.id.main_fragment) is MainFragment }
        shot(main.window.decorView, "main")
        return main as MainActivity
    }
}
