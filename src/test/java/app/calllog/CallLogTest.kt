package app.calllog

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.room.Room
import app.contacts3.ContactListViewModel
import app.mapper.EntityMapper
import app.mapper.GroupMapper
import app.mapper.LabelMapper
import app.mapper.LocationMapper
import app.mapper.PhoneNumbersMapper
import app.mapper.RoleMapper
import app.repository.DeviceRepository
import app.repository.RightsRepository
import app.mapper.MessageMapper
import app.network.ApiClient
import app.network.SMLHostnameVerifier
import app.repository.AppPreferences
import app.repository.RoleRepository
import app.repository2.CallLogItemDataRepository
import app.repository2.ContactableDataRepository
import app.repository2.EnumDataRepository
import app.repository2.LoginDataRepository
import app.repository2.PreferencesDataRepository
import app.repository2.RightDataRepository
import app.repository2.SiteConfigDataRepository
import app.rights.ContactEntryChecker
import app.rights.ContactRightsChecker
import app.usecase3.PreferenceLockTimeViewModel
import app.usecase3.PreferenceWriter
import app.usecase3.RightStateUseCase
import ch.nornetor.data.local.ArchAppDatabase
import ch.nornetor.data.local.ConfigDatabase
import ch.nornetor.domain.model.SiteConfig
import ch.nornetor.motica.siteserver.SiteServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/** The journal tab's list: after Anna logs in, it pages her calls from the site's call log. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CallLogTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val server = SiteServer()
    private val cache = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ArchAppDatabase::class.java)
        .allowMainThreadQueries().setQueryExecutor { it.run() }.build()
    private val sites = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ConfigDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun close() {
        stopKoin()
        server.stop()
        cache.close()
        sites.close()
    }

    private lateinit var enums: DeviceRepository

    private fun loggedInViewModel(): ContactListViewModel {
        val port = server.start(0)
        System.setProperty("javax.net.ssl.trustStore", server.trustStore().toString())
        System.setProperty("javax.net.ssl.trustStorePassword", server.trustStorePassword())
        System.setProperty("javax.net.ssl.trustStoreType", SiteServer.TRUST_STORE_TYPE)
        val prefs: AppPreferences = PreferencesDataRepository(context)
        prefs.host = "127.0.0.1"
        prefs.port = port
        prefs.setUserId(100)
        // The credentials the login step stores: requests are signed with the staff id and password.
        prefs.savePassword("anna-pass")
        val siteRepository = SiteConfigDataRepository(context, prefs, sites.getConfigDao())
        val verifier = SMLHostnameVerifier(siteRepository)
        runBlocking { siteRepository.saveSiteConfigs(listOf(SiteConfig(acronym = "DEMO", name = "Demo", host = "127.0.0.1", port = port))) }
        val deadline = System.currentTimeMillis() + 5000
        while (!verifier.verify("127.0.0.1", null) && System.currentTimeMillis() < deadline) Thread.sleep(10)
        val api = ApiClient(prefs, verifier, PreferenceLockTimeViewModel(prefs))
        val roles: RoleRepository = ContactableDataRepository(api, context, EntityMapper(), ui.ExecutorProvider(), cache.getSessionDao(),
            prefs, RightDataRepository(api, prefs, cache.getKeyDao()), ContactEntryChecker(), ContactRightsChecker())
        enums = EnumDataRepository(context, api, prefs, cache.getPolicyDao())
        startKoin { modules(module { single { api }; single { prefs }; single { PreferenceWriter(prefs) }; single { roles }; single<Context> { context }
            single { enums }; single { GroupMapper() }; single { RoleMapper() }; single { LocationMapper() }; single { LabelMapper() }; single { PhoneNumbersMapper() }; single<RightsRepository> { RightDataRepository(api, prefs, cache.getKeyDao()) } }) }
        assertTrue(runBlocking { LoginDataRepository(context).login() })

        return ContactListViewModel(roles, RightStateUseCase(RightDataRepository(api, prefs, cache.getKeyDao())),
            CallLogItemDataRepository(api, MessageMapper()), prefs, enums)
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theContactsTabListsTheSeededContactsByLabel() {
        val viewModel = loggedInViewModel()
        runBlocking { enums.hasDevices(); viewModel.refreshContacts() }
        var sections: Map<String, List<String>>? = null
        viewModel.observeContactSections(context).observeForever { map -> sections = map.mapValues { e -> e.value.map { it.name } } }
        // Once the rights are in, only the label of the 22071 enum (Emergency) keeps a section, here with the doctor.
        val expected = mapOf("Emergency" to listOf("Dr. Laura Frei"))
        idleUntil { sections == expected }
        assertEquals(expected, sections)
    }

    @Test
    fun theJournalListsTheCallsOfTheLoggedInUser() {
        val viewModel = loggedInViewModel()
        var calls = viewModel.pagedContacts.value
        viewModel.pagedContacts.observeForever { calls = it }
        idleUntil { !calls.isNullOrEmpty() }
        // Anna called Dr. Laura Frei; the journal shows the other end's number.
        assertEquals(listOf("+41310000030"), calls!!.map { it.externalNumber })
    }
}
