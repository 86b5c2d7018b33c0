package app.alarm

import android.app.Application
import android.os.Environment
import androidx.work.WorkInfo
import app.idleUntil
import app.report.ReportDownloadManager
import app.repository.MailboxSync
import app.repository.PersonRepository
import java.io.File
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
        FirebaseApp.initializeApp(ctx, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("p").setApiKey("k").build())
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

    @Test
    fun aReportRequestReachesTheDialogAndItsFileIsDownloaded() {
        val koin = GlobalContext.get()
        val report = koin.get<PersonRepository>().searchPersons(100, null, null, null, 2505, null).settled().data!!
        val manager = koin.get<ReportDownloadManager>()
        val state = manager.startGeneration(report)!!
        // The push that tells the report is made reaches the dialog's state through the player.
        koin.get<MailboxSync>().applyUpdate(report)
        assertEquals(ReportDownloadManager.DownloadState.Generated, state.value)
        var info: WorkInfo? = null
        manager.downloadReport(RuntimeEnvironment.getApplication(), report).observeForever { info = it }
        idleUntil("the download") { info?.state?.isFinished == true }
        assertEquals(WorkInfo.State.SUCCEEDED, info!!.state)
        val file = File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), report.filename)
        assertTrue(file.readText().contains("Door open"))
    }
}
