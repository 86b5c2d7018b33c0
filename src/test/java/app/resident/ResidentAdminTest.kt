package app.resident

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import app.core.Resource
import app.core.Status
import app.executors.ExecutorProvider
import api.LoginApi
import app.mapper.AccessRightMapper
import app.mapper.AdminResidentMapper
import app.mapper.EntityMapper
import app.mapper.GroupMapper
import app.mapper.PhoneNumbersMapper
import app.mapper.SmartwatchMapper
import app.mapper.TagMapper
import app.model2.LoginData
import app.network.ApiClient
import app.network.SMLHostnameVerifier
import app.repository.AppPreferences
import app.repository.ResidentRepository
import app.repository.RightsRepository
import app.repository2.PreferencesDataRepository
import app.repository2.ResidentDataRepository
import app.repository2.RightDataRepository
import app.repository2.SiteConfigDataRepository
import app.usecase3.PreferenceLockTimeViewModel
import app.usecase3.ResidentListUseCase
import app.usecase3.ResidentViewModel
import ch.nornetor.data.local.ArchAppDatabase
import ch.nornetor.data.local.ConfigDatabase
import ch.nornetor.domain.model.SiteConfig
import ch.nornetor.motica.siteserver.SiteServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import resident.usecase.AdminResidentSaver
import resident.usecase.ResidentByIdLoader

/**
 * The resident editor's save and archive calls, through the use cases ResidentEditViewModel holds,
 * against the site server stand-in after an admin (Marc Rossi) login.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ResidentAdminTest {
    companion object {
        private lateinit var server: SiteServer
        private var port = 0

        @BeforeClass @JvmStatic
        fun startServer() {
            server = SiteServer()
            port = server.start(0)
            System.setProperty("javax.net.ssl.trustStore", server.trustStore().toString())
            System.setProperty("javax.net.ssl.trustStorePassword", server.trustStorePassword())
            System.setProperty("javax.net.ssl.trustStoreType", SiteServer.TRUST_STORE_TYPE)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    private val context get() = RuntimeEnvironment.getApplication()
    private lateinit var cache: ArchAppDatabase
    private lateinit var sites: ConfigDatabase
    private lateinit var residents: ResidentRepository

    @Before
    fun logIn() {
        cache = Room.inMemoryDatabaseBuilder(context, ArchAppDatabase::class.java)
            .allowMainThreadQueries().setQueryExecutor { it.run() }.build()
        sites = Room.inMemoryDatabaseBuilder(context, ConfigDatabase::class.java).allowMainThreadQueries().build()
        val prefs: AppPreferences = PreferencesDataRepository(context)
        prefs.host = "127.0.0.1"
        prefs.port = port
        val siteRepository = SiteConfigDataRepository(context, prefs, sites.getConfigDao())
        val verifier = SMLHostnameVerifier(siteRepository)
        runBlocking { siteRepository.saveSiteConfigs(listOf(SiteConfig(acronym = "DEMO", name = "Demo", host = "127.0.0.1", port = port))) }
        val deadline = System.currentTimeMillis() + 5000
        while (!verifier.verify("127.0.0.1", null) && System.currentTimeMillis() < deadline) Thread.sleep(10)
        val api = ApiClient(prefs, verifier, PreferenceLockTimeViewModel(prefs))
        startKoin {
            modules(module {
                single<ExecutorProvider> { ui.ExecutorProvider() }
                single<Context> { context }
                single { prefs }
                single<RightsRepository> { RightDataRepository(api, prefs, cache.getKeyDao()) }
                single { SmartwatchMapper() }
            })
        }
        // The signing key the password step leaves: key id = staff id, secret = password.
        prefs.saveId(101)
        prefs.savePassword("marc-pass")
        val session = runBlocking { api.retrofit.create(LoginApi::class.java).login(LoginData(roleId = -1)) }
        assertTrue("login: ${session.code()} ${session.errorBody()?.string()}", session.isSuccessful)
        prefs.putLong(session.body()!!)
        residents = ResidentDataRepository(api, EntityMapper(), GroupMapper(), TagMapper(), SmartwatchMapper(),
            AccessRightMapper(), cache.getServerDao(),
            AdminResidentMapper(GroupMapper(), PhoneNumbersMapper(), TagMapper(), SmartwatchMapper(), AccessRightMapper(), prefs),
            prefs)
    }

    @After
    fun close() {
        stopKoin()
        cache.close()
        sites.close()
    }

    private fun <T> LiveData<Resource<T>>.settled(): Resource<T> {
        var last: Resource<T>? = null
        observeForever { last = it }
        val deadline = System.currentTimeMillis() + 10000
        while ((last == null || last!!.status == Status.LOADING) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return last!!
    }

    private fun listed() = runBlocking { ResidentListUseCase(residents).getResidents(false) }

    @Test
    fun editedInfoIsSavedAndTheListShowsIt() {
        val loaded = ResidentByIdLoader(residents).load(110).settled()
        assertEquals("Hans", loaded.data!!.firstName)
        val edited = loaded.data!!.copy(firstName = "Johann", name = "Johann Meier", roomNumber = "105")
        assertEquals(Status.SUCCESS, AdminResidentSaver(residents).load(edited).settled().status)

        val row = listed().first { it.personId == 110 }
        assertEquals("Johann Meier", row.personName)
        assertEquals("105", row.roomName)
    }

    @Test
    fun anArchivedResidentLeavesTheList() {
        assertTrue(listed().any { it.personId == 111 })
        assertEquals(Status.SUCCESS, ResidentViewModel(residents).getResident(111).settled().status)
        assertFalse(listed().any { it.personId == 111 })
    }
}
