/*
 * Drives SmartMessagingService, ConnectionService and the background workers under Robolectric
 * with a hand-built Koin graph: real preference and settings stores, and reflection proxies for
 * the repositories that would reach a server. Each test starts a component directly, then reads
 * its effects from three places: the ConnectionService starts recorded by the shadow application,
 * the unique work kept by a WorkManager whose executor never runs anything, and the method names
 * the proxies write into calls. setUp starts WorkManager, Firebase and Koin before any test builds
 * a service or worker, and tearDown stops Koin and clears Firebase so the next test can start both
 * again.
 */
package ch.nornetor.moticacare.firebase

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import org.robolectric.RuntimeEnvironment
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.TestWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import app.core.Destination
import app.emergency.ConnectivityReconnector
import app.mapper.NotificationMapper
import app.model.ConnectionState
import app.network.ApiClient
import app.network.SMLHostnameVerifier
import app.repository.AppPreferences
import app.repository.AuthRepository
import app.repository.NotificationParser
import app.repository.RoleRepository
import app.repository.SessionRepository
import app.repository.SettingsRepository
import app.repository.SiteConfigRepository
import app.repository.UserProfileSource
import app.repository2.NotificationRepository
import app.repository2.PreferencesDataRepository
import app.repository2.SecuritySettingsStoreImpl
import app.usecase3.PreferenceLockTimeViewModel
import app.usecase3.PreferenceWriter
import ch.nornetor.moticacare.features.profile.CancelDNDWorker
import contact.search.ContactablesCheck
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.RemoteMessage
import java.lang.reflect.Proxy
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Push messages, the connection watchdog and its workers, each through the app's own classes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackgroundTest {
    private val ctx: Application = RuntimeEnvironment.getApplication()
    /**
     * The real preferences store; tests switch its logged-in and fallback flags to choose which
     * branch a push or ping takes.
     */
    private val prefs = PreferencesDataRepository(ctx)
    /**
     * Registered as the SettingsRepository, so the connection state ConnectionService sets can be
     * read back from it.
     */
    private val connection = SecuritySettingsStoreImpl()
    /**
     * Read when the AuthRepository factory runs, so only an AuthRepository resolved after a change
     * answers pingStaffStatus with the new value.
     */
    private var authAnswer: Destination = Destination.Tertiary()
    /**
     * Shared by every proxy from fake and never cleared during a test, so it only shows that a
     * method was called at some point.
     */
    private val calls = mutableListOf<String>()

    /**
     * Each call on the proxy logs the method name and returns the answer given under that name, or
     * null when there is none; answers match by name only, so overloads share one. A method with a
     * primitive return type needs an answer, because Java cannot unbox the null a proxy returns.
     */
    private inline fun <reified T> fake(vararg answers: Pair<String, Any?>): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> calls += m.name; answers.toMap()[m.name] } as T

    @Before
    fun setUp() {
        // Work is recorded but not run, so the ConnectionService test sees what it schedules.
        WorkManagerTestInitHelper.initializeTestWorkManager(ctx, Configuration.Builder().setExecutor { }.build())
        // A default FirebaseApp must exist before SmartMessagingService is built; tearDown clears
        // it so the next initializeApp does not clash with it.
        FirebaseApp.initializeApp(ctx, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("p").setApiKey("k").build())
        // Set before Koin starts, so the ApiClient built in the module is made from these values.
        prefs.host = "localhost"
        prefs.port = 9
        startKoin {
            modules(module {
                single<AppPreferences> { prefs }
                single<SettingsRepository> { connection }
                single { ConnectivityReconnector(ctx) }
                single<UserProfileSource> { fake("getUserZone" to "", "getUserExpiry" to 190L, "isUserAdmin" to false) }
                single { PreferenceWriter(get()) }
                single<SessionRepository> { fake() }
                // A factory, unlike the singles around it: each resolution builds a new proxy,
                // capturing authAnswer as it is at that moment.
                factory<AuthRepository> { fake("pingStaffStatus" to authAnswer, "login" to false) }
                single { ContactablesCheck(fake<RoleRepository>("loadContactables" to true)) }
                single<NotificationParser> {
                    // The parser is the real NotificationRepository over a real ApiClient; its
                    // other collaborators are proxies without answers, so what it hands them only
                    // shows up in calls.
                    val api = ApiClient(prefs, SMLHostnameVerifier(fake<SiteConfigRepository>("getCachedSiteConfigs" to emptyList<Any>())), PreferenceLockTimeViewModel(prefs))
                    NotificationRepository(api, fake(), NotificationMapper(), fake(), fake(), fake(), prefs)
                }
            })
        }
    }

    @After
    fun tearDown() {
        // Koin refuses a second startKoin while one is running, so each test must stop it.
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }

    /** The action of the next start of ConnectionService (other services started on the way are skipped). */
    private fun startedAction(): String? {
        // Drains the queue of started services up to and including the next ConnectionService
        // start; each call consumes entries, so assertions must follow the order of the pushes,
        // and null means the queue is empty.
        while (true) {
            val intent = shadowOf(ctx).nextStartedService ?: return null
            if (intent.component?.className == ConnectionService::class.java.name) return intent.action
        }
    }

    /**
     * Work stays enqueued because the executor never runs it, so its tags can be read here.
     */
    private fun uniqueWork(name: String) = WorkManager.getInstance(ctx).getWorkInfosForUniqueWork(name).get()

    @Test
    fun eachKindOfPushReachesItsEffect() {
        val service = Robolectric.buildService(SmartMessagingService::class.java).create().get()
        // Unlike Firebase, the push runs on the test thread, so its effects are in place when the
        // call returns.
        fun push(vararg data: Pair<String, String>) = service.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(data.toMap()).build())

        push("Id" to "1", "Type" to "2812", "Content" to "")
        assertEquals("CONNECTION_CHECK", startedAction())
        push("Id" to "2", "Type" to "2811", "Content" to "{}")
        assertEquals("RESET_FALLBACK", startedAction())
        // A version-2 cache update enqueues RefreshWorker instead of starting ConnectionService.
        push("Version" to "2", "Id" to "3", "Type" to "5", "Content" to "", "CacheId" to "7", "CacheType" to "1")
        assertNull(startedAction())
        assertTrue(uniqueWork("RefreshWorker").single().tags.contains(RefreshWorker::class.java.name))
        // An unknown type resets the fallback only while it is active.
        push("Id" to "4", "Type" to "9999", "Content" to "")
        assertNull(startedAction())
        // Message, report and contactable updates go to the repositories the parser hands them to.
        push("Id" to "6", "Type" to "2815", "Content" to "")
        push("Id" to "7", "Type" to "2817", "Content" to "{\"Id\":3,\"DisplayName\":\"r.pdf\"}")
        push("Id" to "8", "Type" to "2816", "Content" to "")
        // calls holds the names from every push so far, so this only checks that each was reached
        // at least once.
        assertTrue(calls.containsAll(listOf("toAlarm", "toMessage", "applyUpdate", "addRole")))
        assertNull(startedAction())
        // With the fallback active the same unknown type as before now resets it.
        prefs.setFallbackActive(true)
        push("Id" to "5", "Type" to "9999", "Content" to "")
        assertEquals("RESET_FALLBACK", startedAction())

        // A new token leads to a connection check here, with the user logged in.
        prefs.setUserLoggedIn(true)
        service.onNewToken("token-1")
        assertEquals("CONNECTION_CHECK", startedAction())
    }

    @Test
    fun connectionServiceReactsToFailedPings() {
        prefs.setUserLoggedIn(true)
        val controller = Robolectric.buildService(ConnectionService::class.java).create()
        // Every intent goes to the same created service instance, so state from one command
        // carries into the next.
        fun send(action: String) = controller.withIntent(android.content.Intent(ctx, ConnectionService::class.java).setAction(action)).startCommand(0, 1)

        send("PING_STATUS_TIMEDOUT")
        connection.getSettings().observeForever { }
        assertEquals(ConnectionState.Disconnected, connection.getSettings().value)
        // Exactly one unique entry under this name is expected after a single timeout.
        assertEquals(1, uniqueWork("NoNotificationTimerEndWorker").size)
        assertTrue(uniqueWork("ConnectivityReconnector").single().tags.contains(PingWorker::class.java.name))
        // single also asserts that exactly one notification was posted.
        val notification = shadowOf(ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals(ctx.getString(ch.nornetor.motica.care.R.string.TRANSLATION_NEWAPP_NOT_CONNECTED), shadowOf(notification).contentText)

        // An unauthorised ping asks for a relog.
        send("PING_STATUS_FAILED")
        assertTrue(uniqueWork("RelogWorker").single().tags.contains(RelogWorker::class.java.name))
    }

    @Test
    fun workersReachTheirResults() {
        // One executor serves every TestWorkerBuilder worker in this test.
        val executor = Executors.newSingleThreadExecutor()
        val timer = TestWorkerBuilder<NoNotificationTimerEndWorker>(ctx, executor).build()
        assertEquals(ListenableWorker.Result.success(), timer.doWork())
        assertEquals("FALLBACK", startedAction())

        val ping = TestWorkerBuilder<PingStaffStatusWorker>(ctx, executor).build()
        // With the default Tertiary answer the ping fails and ConnectionService is told so.
        assertEquals(ListenableWorker.Result.failure(), ping.doWork())
        assertEquals("PING_STATUS_FAILED", startedAction())
        authAnswer = Destination.Primary()
        // A new worker is needed so that a fresh AuthRepository is resolved with the Primary
        // answer.
        assertEquals(ListenableWorker.Result.success(), TestWorkerBuilder<PingStaffStatusWorker>(ctx, executor).build().doWork())
        assertEquals("PING_STATUS_SUCCESS", startedAction())

        // Kinds other than alarm, person and location are not refreshed.
        val refresh = TestListenableWorkerBuilder<RefreshWorker>(ctx)
            .setInputData(workDataOf("REFRESH_WORKER_ENTITY_ID" to 1, "REFRESH_WORKER_ENTITY_TYPE" to 5)).build()
        // Type 5 is outside the kinds RefreshWorker refreshes, so it fails without reaching the
        // site.
        assertEquals(ListenableWorker.Result.failure(), kotlinx.coroutines.runBlocking { refresh.doWork() })

        // A failed relog is reported before the initial loading is reached.
        assertEquals(ListenableWorker.Result.failure(), TestWorkerBuilder<RelogWorker>(ctx, executor).build().doWork())
        assertEquals("RELOG_FAILED", startedAction())
        val resync = TestListenableWorkerBuilder<ResyncWorker>(ctx).build()
        assertEquals(ListenableWorker.Result.success(), kotlinx.coroutines.runBlocking { resync.doWork() })
        assertEquals(ListenableWorker.Result.success(), TestWorkerBuilder<CancelDNDWorker>(ctx, executor).build().doWork())
        // CancelDNDWorker reports through a broadcast, not a service start.
        assertEquals("ch.nornetor.moticacare.dndtimerend", shadowOf(ctx).broadcastIntents.last().action)
    }
}
