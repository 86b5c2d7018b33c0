/*
 * Starts the full app module graph in Koin on a bare FragmentActivity and drives screens built on
 * the image-crop, progress-button and sectioned-list libraries through the app's own view models,
 * layouts and fragments. startApp must run first in each test: it installs a test WorkManager,
 * points the trust store at the local server's certificate, then starts Koin. tearDown stops Koin
 * and closes a site fixture only when a test created one.
 */
package app

import android.app.Application
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.testing.WorkManagerTestInitHelper
import app.contacts3.ContactsFragment
import app.di.appModule
import app.repository.AuthRepository
import app.repository.DeviceRepository
import app.repository.RoleRepository
import ch.nornetor.motica.care.R
import com.github.jorgecastilloprz.FABProgressCircle
import com.yalantis.ucrop.UCropActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.io.File

/** Screens that use the uCrop, FABProgressCircle and Groupie stand-ins, run through the app's own code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StandInLibrariesScreenTest {
    /**
     * Set only by the contacts test; tearDown skips closing it while it is null.
     */
    private var site: SiteFixture? = null

    @After
    fun tearDown() {
        stopKoin()
        site?.close()
    }

    private fun startApp(): FragmentActivity {
        val ctx: Application = RuntimeEnvironment.getApplication()
        // The executor drops every task, so queued work never runs during a test.
        WorkManagerTestInitHelper.initializeTestWorkManager(ctx, Configuration.Builder().setExecutor { }.build())
        // Must come before startKoin; see trustTheStandIn.
        SiteFixture.trustTheStandIn()
        startKoin { androidContext(ctx); modules(appModule) }
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @Test
    fun screensDriveUCropAndFabProgress() {
        val activity = startApp()

        // uCrop: the picture crop of the own-profile screen starts the crop activity for the fragment.
        val host = Fragment()
        // A viewless fragment, added so startCrop has a host to start the crop activity for;
        // commitNow attaches it at once.
        activity.supportFragmentManager.beginTransaction().add(host, "crop").commitNow()
        // Taken from the app's Koin graph, the same instance wiring the app uses.
        val cropModel = GlobalContext.get().get<admin.staff.AdminStaffViewModel>()
        cropModel.setPendingFile(File.createTempFile("pick", ".jpg", activity.cacheDir))
        cropModel.startCrop(host)
        // Robolectric records the start instead of launching it; the recorded intent's component
        // is checked.
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(UCropActivity::class.java.name, crop.intent.component?.className)
        // startCrop has set the cache path by the time it returns.
        assertNotNull(cropModel.getCacheFilePath())

        // FABProgressCircle: the return-to-call overlay holds the progress circle the call screen shows.
        val overlay = LayoutInflater.from(activity).inflate(R.layout.return_to_call_layout_overlay, null)
        val fab = overlay.findViewById<FABProgressCircle>(R.id.fabProgressCircle)
        // show and hide only have to run without throwing.
        fab.show()
        fab.hide()
    }

    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF)
    fun contactsTabShowsTheSiteContactsInGroupieSections() {
        val activity = startApp()
        val koin = GlobalContext.get()
        // Anna's site and credentials as the login steps store them, then the loads after login.
        SiteFixture(koin).also { site = it }.logIn(100, "anna-pass", koin.get<AuthRepository>())
        // && stops after a false result, so contactables load only when devices are found; both
        // must succeed.
        assertTrue(runBlocking(Dispatchers.IO) { koin.get<DeviceRepository>().hasDevices() && koin.get<RoleRepository>().loadContactables() })

        val fragment = ContactsFragment()
        // commitNow makes the view exist for requireView on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.contact_expandable_list_view)
        // Each visible row yields its header text if it has one, else the contact name.
        fun rows() = (0 until list.childCount).map { i -> list.getChildAt(i).let { it.findViewById<TextView>(R.id.contact_group_header_text) ?: it.findViewById(R.id.contact_name) }.text.toString() }
        // One adapter item means a single section, still collapsed.
        idleUntil { list.adapter!!.itemCount == 1 }
        // One collapsed section per label (only Emergency passes the rights); tapping the header shows its contacts.
        list.getChildAt(0).performClick()
        // Two visible rows mean the header plus one contact.
        idleUntil { list.childCount == 2 }
        assertEquals(listOf("Emergency", "Dr. Laura Frei"), rows())
    }

}
