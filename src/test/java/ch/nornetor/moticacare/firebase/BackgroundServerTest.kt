package ch.nornetor.moticacare.firebase

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.TestWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import app.SiteFixture
import app.dao.AlarmDao
import app.di.appModule
import app.model2.AlarmData
import app.repository.AuthRepository
import ch.nornetor.moticacare.features.phonestatus.PhoneScreenStatusWorker
import com.bumptech.glide.Glide
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetwork

/** Pushes and workers that reach the site: the app's Koin modules, signed in as Anna Keller against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class BackgroundServerTest {
    private val ctx: Application = RuntimeEnvironment.getApplication()
    private lateinit var site: SiteFixture
    private val koin get() = GlobalContext.get()

    @Before
    fun signIn() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ctx, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // Firebase's sessions client, which an activity starts, finds no service of its own under Robolectric and would
        // outlive the test: it is switched off as the app's manifest could.
        shadowOf(ctx.packageManager).getInternalMutablePackageInfo(ctx.packageName).applicationInfo.metaData = Bundle().apply { putBoolean("firebase_sessions_enabled", false) }
        FirebaseApp.initializeApp(ctx, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("p").setApiKey("k").build())
        SiteFixture.trustTheStandIn()
        startKoin { androidContext(ctx); modules(appModule) }
        site = SiteFixture(koin)
        val auth = koin.get<AuthRepository>()
        auth.observeProfile().observeForever { }
        site.logIn(100, "anna-pass", auth)
    }

    @After
    fun close() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        site.close()
    }

    private fun <T> waitFor(what: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 10000
        var value = what()
        while (value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            value = what()
        }
        return value
    }

    @Test
    fun alarmAndCacheUpdatePushesRefreshFromTheSite() {
        val service = Robolectric.buildService(SmartMessagingService::class.java).create().get()
        // Firebase delivers pushes on a background thread.
        fun push(vararg data: Pair<String, String>) = Thread {
            service.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf("Version" to "2", "Id" to "9") + data).build())
        }.apply { start() }.join()

        // An alarm without its location name gets the name and the person from the site before it is stored.
        push("Type" to "1", "Content" to "{\"Id\":200,\"DisplayName\":\"[person_source]\",\"LocationId\":20,\"PersonSourceId\":110,\"Status\":2201}")
        var stored: AlarmData? = null
        koin.get<AlarmDao>().observeAlarm(200).observeForever { stored = it }
        assertEquals("Room 101", waitFor { stored }?.locationName)
        assertTrue(!stored!!.displayName.contains("[person_source]"))

        // Cache updates of an alarm, a person and a location each run RefreshWorker to success.
        for ((type, id) in listOf("1" to "201", "10" to "102", "8" to "21")) {
            push("Type" to "5", "Content" to "", "CacheId" to id, "CacheType" to type)
            val state = waitFor { WorkManager.getInstance(ctx).getWorkInfosForUniqueWork("RefreshWorker").get().single().state.takeIf { it.isFinished } }
            assertEquals("kind $type", WorkInfo.State.SUCCEEDED, state)
        }
    }

    @Test
    fun anAlarmPushPostsItsNotificationAndATopPriorityOneTheEmergencyDialog() {
        // Glide's singleton outlives the test's application (and its cache folder): start it as a new process would.
        Glide.tearDown()
        // A screen of the app is in front when the push comes.
        Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val service = Robolectric.buildService(SmartMessagingService::class.java).create().get()
        // Delivered on a background thread, as Firebase does; the player posts once the alarm's icon has loaded.
        Thread {
            service.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf("Version" to "2", "Id" to "9", "Type" to "1",
                "Content" to "{\"Id\":200,\"DisplayName\":\"Fall\",\"LocationName\":\"Room 101\",\"Status\":2201,\"IconUrl\":\"alarm-fall.png\",\"PriorityLevel\":3527}")).build())
        }.apply { start() }.join()
        val notifications = shadowOf(ctx.getSystemService(NotificationManager::class.java))
        val posted = waitFor { notifications.getNotification(200) }
        assertEquals("Room 101", posted?.extras?.getString(Notification.EXTRA_TEXT))
        val dialog = waitFor { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }
        assertEquals("Room 101", dialog?.let { shadowOf(it).message.toString() })
    }

    @Test
    fun workersReachTheSite() {
        val screen = TestListenableWorkerBuilder<PhoneScreenStatusWorker>(ctx).setInputData(workDataOf("PhoneScreenStatusWorkerKey" to false)).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { screen.doWork() })

        // ReportDownloader runs in app.alarm.AlarmJobsTest, after the report the history export asks for.

        // PingWorker waits for the Wi-Fi network it asked for; the test makes it available.
        val connectivity = shadowOf(ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val ping = TestWorkerBuilder<PingWorker>(ctx, Executors.newSingleThreadExecutor()).setInputData(workDataOf("isWifi" to true)).build()
        var pingResult: ListenableWorker.Result? = null
        val worker = Thread { pingResult = ping.doWork() }.apply { start() }
        waitFor { connectivity.networkCallbacks.firstOrNull() }!!.onAvailable(ShadowNetwork.newInstance(1))
        worker.join(10000)
        assertEquals(ListenableWorker.Result.success(), pingResult)
        val started = generateSequence { shadowOf(ctx).nextStartedService }.last { it.component?.className == ConnectionService::class.java.name }
        assertEquals("PING_WIFI_SUCCESS", started.action)
    }
}
