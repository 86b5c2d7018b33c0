package app

import android.Manifest
import android.app.Application
import android.os.PowerManager
import androidx.room.Room
import api.LoginApi
import app.model2.LoginData
import app.network.ApiClient
import app.network.SMLHostnameVerifier
import app.repository.AppPreferences
import app.repository.AuthRepository
import app.repository.SiteConfigRepository
import app.repository2.PreferencesDataRepository
import app.repository2.SiteConfigDataRepository
import app.usecase3.PreferenceLockTimeViewModel
import ch.nornetor.data.local.ArchAppDatabase
import ch.nornetor.data.local.ConfigDatabase
import ch.nornetor.domain.model.SiteConfig
import ch.nornetor.motica.siteserver.SiteServer
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.koin.core.Koin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/**
 * The site server stand-in on a free port, started from its seed, and the app pointed at it as the server
 * tests set it up: the server's certificate in the platform trust store, in-memory databases, the site saved
 * as a user adds it (the hostname verifier trusts the stored sites' hosts) and an ApiClient. Given the Koin
 * of the app's modules, the preferences, site repository, verifier and client are the app's own. picked:
 * the preferences point at the site as the site step leaves them. A test makes one in @Before, closes it in @After.
 */
class SiteFixture(koin: Koin? = null, picked: Boolean = true) {
    companion object {
        // One certificate for every server, so the trust store the platform has read stays valid.
        private val tlsDir = Files.createTempDirectory("site-server-tls")

        /** What the user grants in the system settings the site check sends them to. */
        fun grantWhatTheSiteCheckAsks(app: Application) {
            shadowOf(app).grantPermissions(
                Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.SET_WALLPAPER, Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH,
                Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.POST_NOTIFICATIONS)
            ShadowSettings.setCanDrawOverlays(true)
            shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        }

        /**
         * Points the platform trust store at the stand-ins' certificate, as a device's is set before the app starts:
         * a test that starts the app's modules before its fixture calls it first (their ApiClient, made at start
         * with the emergency dialog's dependencies, reads the trust store when it is made).
         */
        fun trustTheStandIn() = SiteServer(tlsDir, null).run {
            start(0)
            stop()
            System.setProperty("javax.net.ssl.trustStore", trustStore().toString())
            System.setProperty("javax.net.ssl.trustStorePassword", trustStorePassword())
            System.setProperty("javax.net.ssl.trustStoreType", SiteServer.TRUST_STORE_TYPE)
        }
    }

    val server = SiteServer(tlsDir, null)
    val port = server.start(0)

    init {
        System.setProperty("javax.net.ssl.trustStore", server.trustStore().toString())
        System.setProperty("javax.net.ssl.trustStorePassword", server.trustStorePassword())
        System.setProperty("javax.net.ssl.trustStoreType", SiteServer.TRUST_STORE_TYPE)
    }

    val site = SiteConfig(acronym = "DEMO", name = "Demo", host = "127.0.0.1", port = port)
    val context: Application get() = RuntimeEnvironment.getApplication()
    val cache: ArchAppDatabase = Room.inMemoryDatabaseBuilder(context, ArchAppDatabase::class.java)
        .allowMainThreadQueries().setQueryExecutor { it.run() }.build()
    val sites: ConfigDatabase = Room.inMemoryDatabaseBuilder(context, ConfigDatabase::class.java).allowMainThreadQueries().build()
    val prefs: AppPreferences = koin?.get<AppPreferences>() ?: PreferencesDataRepository(context)
    val siteRepository: SiteConfigRepository = koin?.get<SiteConfigRepository>() ?: SiteConfigDataRepository(context, prefs, sites.getConfigDao())
    val verifier: SMLHostnameVerifier = koin?.get<SMLHostnameVerifier>() ?: SMLHostnameVerifier(siteRepository)

    init {
        if (picked) {
            prefs.host = "127.0.0.1"
            prefs.port = port
        }
        runBlocking(Dispatchers.IO) { siteRepository.saveSiteConfigs(listOf(site)) }
        val deadline = System.currentTimeMillis() + 5000
        while (!verifier.verify("127.0.0.1", null) && System.currentTimeMillis() < deadline) Thread.sleep(10)
    }

    val api: ApiClient = koin?.get<ApiClient>() ?: ApiClient(prefs, verifier, PreferenceLockTimeViewModel(prefs))

    /**
     * Stores the staff member's signing key as the password step leaves it (key id = staff id, secret =
     * password) and logs in: through the app's AuthRepository when given, else the login call alone.
     */
    fun logIn(id: Int, password: String, auth: AuthRepository? = null) {
        prefs.saveId(id)
        prefs.savePassword(password)
        if (auth != null) return assertTrue(runBlocking(Dispatchers.IO) { auth.login() })
        val session = runBlocking { api.retrofit.create(LoginApi::class.java).login(LoginData(roleId = -1)) }
        assertTrue("login: ${session.code()} ${session.errorBody()?.string()}", session.isSuccessful)
        prefs.putLong(session.body()!!)
    }

    fun close() {
        cache.close()
        sites.close()
        server.stop()
    }
}
