package app.repository2

import android.app.Application
import app.SiteFixture
import app.core.Status
import app.executors.ExecutorProvider
import app.mapper.LabelMapper
import app.model.Choice
import app.repository.AuthRepository
import app.repository.DeviceRepository
import app.repository.VisitorRepository
import kotlinx.coroutines.runBlocking
import app.settled
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * Repositories through their interfaces against the site server stand-in over HTTPS: its
 * self-signed certificate is trusted through the platform trust store, as a run sets it. The JDK's
 * own TLS serves both ends, as it does for the stand-in when it runs apart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class RepositoryOverHttpsTest {
    private lateinit var site: SiteFixture
    private val context get() = RuntimeEnvironment.getApplication()
    private val cache get() = site.cache
    private val prefs get() = site.prefs
    private val api get() = site.api

    @Before
    fun connect() {
        startKoin { modules(module { single<ExecutorProvider> { ui.ExecutorProvider() } }) }
        site = SiteFixture()
    }

    @After
    fun close() {
        stopKoin()
        site.close()
    }

    @Test
    fun enumsGoFromTheSiteIntoTheCacheAndBackOut() {
        val loader: DeviceRepository = EnumDataRepository(context, api, prefs, cache.getPolicyDao())
        assertTrue(runBlocking { loader.hasDevices() })

        // A second repository starts with nothing in memory, so what it shows comes from the cache.
        val reader: DeviceRepository = EnumDataRepository(context, api, prefs, cache.getPolicyDao())
        val stored = reader.observeDevices().settled()
        assertEquals(Status.SUCCESS, stored.status)
        assertEquals("Staff", stored.data!!.first { it.id == 2823 }.phoneLanguage)
        assertEquals("Resident", reader.getDeviceName(2822))
    }

    @Test
    fun aDeviceRegistersWithTheSiteAndIsRefusedUnderAnotherDevicesHash() {
        loadKoinModules(module { single { api }; single { prefs } })
        val auth: AuthRepository = LoginDataRepository(context)
        val first = auth.observeProfile().settled()
        assertEquals(Choice.OptionC, first.data)
        val id = prefs.getId()
        val hash = prefs.getHash()
        assertTrue(id > 0 && !hash.isNullOrEmpty())

        // Registering again with the id and hash the site gave keeps the registration.
        assertEquals(Choice.OptionC, auth.observeProfile().settled().data)
        assertEquals(id, prefs.getId())

        // The same id under a hash the site never gave is not this device: it must register anew.
        prefs.setHash("not-the-sites-hash")
        assertEquals(Choice.OptionD, auth.observeProfile().settled().data)
    }

    @Test
    fun labelsAskedWithoutASessionComeBackAsTheSitesError() {
        val labels: VisitorRepository = LabelDataRepository(api, ui.ExecutorProvider(), cache.getRouteDao(), LabelMapper())
        val result = labels.getVisitorList().settled()
        assertEquals(Status.ERROR, result.status)
        assertEquals(401, result.code)
        assertEquals(emptyList<Any>(), result.data)
    }
}
