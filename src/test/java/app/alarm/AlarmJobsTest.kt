package app.alarm

import android.app.Application
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.idleUntil
import app.model.Report
import app.report.ReportProgressFragment
import ch.nornetor.motica.care.R
import ch.nornetor.moticacare.firebase.SmartMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import app.repository.PersonRepository
import java.io.File
import java.time.Duration
import androidx.work.Configuration
import androidx.work.testing.WorkManagerTestInitHelper
import app.SiteFixture
import app.model.Resolution
import app.repository.AuthRepository
import app.settled
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowToast

/**
 * The alarm jobs as the app's Koin modules join them, after Anna Keller (100) has logged in against
 * the site server stand-in: the live list and handling, the details' timeline, the paged history
 * and its filter, and an alarm history report.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AlarmJobsTest {
    private lateinit var site: SiteFixture
    private lateinit var alarms: AlarmListViewModel

    @Before
    fun logIn() {
        val ctx: Application = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(ctx, Configuration.Builder().build())
        // Firebase's sessions client, which an activity starts, finds no service of its own under Robolectric and would
        // outlive the test: it is switched off as the app's manifest could.
        shadowOf(ctx.packageManager).getInternalMutablePackageInfo(ctx.packageName).applicationInfo.metaData = Bundle().apply { putBoolean("firebase_sessions_enabled", false) }
        FirebaseApp.initializeApp(ctx, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("p").setApiKey("k").build())
        SiteFixture.trustTheStandIn()
        startKoin { androidContext(ctx); modules(app.di.appModule) }
        val koin = GlobalContext.get()
        site = SiteFixture(koin)
        site.logIn(100, "anna-pass", koin.get<AuthRepository>())
        alarms = koin.get()
    }

    @After
    fun tearDown() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        site.close()
    }

    @Test
    fun theSeededAlarmsAreListedAndHandlingOneReachesTheServer() {
        val listed = alarms.getAlarms().settled().data!!.map { it.id }
        assertTrue(listed.toString(), listed.containsAll(listOf(200, 201)))
        assertTrue(alarms.handleAlarm(200).settled().data!!.status is Resolution.HandledBy)
        assertTrue(alarms.getAlarm(200, false).settled().data!!.status is Resolution.HandledBy)
    }

    @Test
    fun theDetailsShowTheTimeline() {
        val events = alarms.getAlarmDetail(201, false).settled().data!!.events!!
        assertEquals("Garden", events.first().location)
    }

    @Test
    fun theHistoryPagesAndAFilterNarrowsIt() {
        fun page(type: Int?): List<Int> {
            alarms.loadPage(1, 2, null, null, type, null, null)
            var ids: List<Int>? = null
            alarms.getAlarmsResult().observeForever { list -> ids = list.map { it.id } }
            idleUntil("the history") { ids != null && ids!!.isNotEmpty() }
            return ids!!
        }
        assertEquals(listOf(200, 201), page(null).take(2))
        assertEquals(listOf(201), page(2505))
    }

    /**
     * The dialog the history opens for the report the site is making (on an activity made again while it shows, as a
     * rotation does, when [recreated]), then the push that tells it is made (under [filename]).
     */
    private fun reportDialogAndItsPush(report: Report, filename: String, recreated: Boolean = false): ActivityController<AppCompatActivity> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        ReportProgressFragment(report).show(controller.get().supportFragmentManager, "ReportProgressDialog")
        val shown = { controller.get().supportFragmentManager.findFragmentByTag("ReportProgressDialog")?.view != null }
        idleUntil("the dialog", shown)
        if (recreated) {
            controller.recreate()
            idleUntil("the dialog made again", shown)
        }
        // The push that tells the report is made arrives on Firebase's background thread and reaches the dialog
        // through the player; the dialog downloads the file, then opens it.
        val service = Robolectric.buildService(SmartMessagingService::class.java).create().get()
        var crash: Throwable? = null
        Thread {
            // What the push throws fails the test here (uncaught, Crashlytics would end the test run).
            try {
                service.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf("Id" to "9", "Type" to "2817",
                    "Content" to "{\"Id\":${report.id},\"DisplayName\":\"$filename\"}")).build())
            } catch (e: Throwable) { crash = e }
        }.apply { start() }.join()
        crash?.let { throw it }
        return controller
    }

    @Test
    fun aReportRequestReachesTheDialogAndItsFileIsDownloadedAndOpened() {
        val report = GlobalContext.get().get<PersonRepository>().searchPersons(100, null, null, null, 2505, null).settled().data!!
        // The dialog made again by a rotation before the push still follows its report.
        val controller = reportDialogAndItsPush(report, report.filename, recreated = true)
        val activity = controller.get()
        var opened: Intent? = null
        idleUntil("the report opened") { opened = shadowOf(activity).nextStartedActivity; opened != null }
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        assertEquals(report.filename, opened!!.data!!.lastPathSegment)
        val file = File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), report.filename)
        assertTrue(file.readText().contains("Door open"))
        // The viewer hides the app, whose state is saved, before the dialog closes two seconds later.
        controller.pause().stop().saveInstanceState(Bundle())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(activity.supportFragmentManager.findFragmentByTag("ReportProgressDialog"))
    }

    @Test
    fun aReportFileThatCannotBeDownloadedClosesTheDialogWithTheError() {
        val report = GlobalContext.get().get<PersonRepository>().searchPersons(100, null, null, null, 2505, null).settled().data!!
        val activity = reportDialogAndItsPush(report, "missing-${report.filename}").get()
        idleUntil("the dialog closed") { activity.supportFragmentManager.findFragmentByTag("ReportProgressDialog") == null }
        assertEquals(activity.getString(R.string.error_report_generation), ShadowToast.getTextOfLatestToast())
    }
}
