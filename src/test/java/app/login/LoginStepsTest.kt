/*
 * Drives the two login steps against a fresh site fixture in each test. connect registers in Koin
 * what the login path resolves and takes the AuthRepository from the same container. pickSite
 * builds an activity, grants what the site check asks for, applies the site config to a
 * SiteViewModel, prepares the device and waits until the status leaves STATUS_CHECK_SERVER. The
 * password test logs in with a wrong password and then the right one through PasswordViewModel.
 * After each attempt it checks the result status, the repository's own login() and, on success,
 * the stored user id and lock timeout.
 */
package app.login

import android.app.Activity
import android.app.Application
import android.content.Context
import app.SiteFixture
import app.core.Status
import app.executors.ExecutorProvider
import app.licence.LicenceExpiryUseCase
import app.licence.LicenceValidityUseCase
import app.licence.SubscriptionStateUseCase
import app.locale.LocaleFormatChecker
import app.locale.LocaleSplitter
import app.login.site.SiteViewModel
import app.mapper.EntityMapper
import app.model.StaffLogin
import app.password.PasswordViewModel
import app.repository.AuthRepository
import app.repository.DeviceRepository
import app.repository.PermissionRepository
import app.repository.SiteConfigRepository
import app.repository2.DeviceInfoRepository
import app.repository2.EnumDataRepository
import app.repository2.LicenceDataRepository
import app.repository2.LoginDataRepository
import app.settled
import app.siteinfo.SiteInfoViewModel
import app.support2.LocaleUpdater
import app.usecase3.LoginSaveUseCase
import app.usecase3.PreferenceWriter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * The login steps against the site server stand-in: the site check with the device registration
 * (SiteViewModel), then the staff member's password (PasswordViewModel over LoginSaveUseCase and
 * AuthRepository), which the site checks through the request signature.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LoginStepsTest {
    // A server per test: the site remembers each registered device.
    private lateinit var fixture: SiteFixture
    /**
     * Getters read the fixture at each use, so they follow the lateinit value set in connect and
     * throw if used before it.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private val prefs get() = fixture.prefs
    private val api get() = fixture.api
    private lateinit var auth: AuthRepository

    @Before
    fun connect() {
        // The site is added as a user adds it; the user picks it in the test.
        fixture = SiteFixture(picked = false)
        // Each single is made once per Koin start, and Koin is started again for every test.
        startKoin {
            modules(module {
                single<Context> { context }
                single { prefs }
                single { api }
                single<ExecutorProvider> { ui.ExecutorProvider() }
                // The site list comes from the fixture, which was built with picked = false, so
                // the test picks the site itself.
                single<SiteConfigRepository> { fixture.siteRepository }
                single { SiteInfoViewModel(DeviceInfoRepository(api)) }
                single<DeviceRepository> { EnumDataRepository(context, api, prefs, fixture.cache.getPolicyDao()) }
                single<AuthRepository> { LoginDataRepository(context) }
                single { EntityMapper() }
                single { PreferenceWriter(prefs) }
                single<PermissionRepository> { LicenceDataRepository(api) }
                single { LicenceExpiryUseCase(prefs, get()) }
                single { LicenceValidityUseCase(prefs, get()) }
                single { SubscriptionStateUseCase(prefs) }
                single { LocaleUpdater(prefs, LocaleSplitter(), LocaleFormatChecker()) }
            })
        }
        // The same single LoginDataRepository the module registers, shared by the tests and
        // anything else that resolves AuthRepository.
        auth = org.koin.core.context.GlobalContext.get().get()
    }

    @After
    fun close() {
        // Koin is stopped before the fixture closes.
        stopKoin()
        fixture.close()
    }

    /** The site picked, checked and the device registered, as SiteFragment's login button does it. */
    private fun pickSite(): SiteViewModel.Status {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        SiteFixture.grantWhatTheSiteCheckAsks(context)
        val viewModel = SiteViewModel()
        viewModel.applySiteConfig(fixture.site)
        viewModel.prepareDevice(activity)
        // Waits past the intermediate STATUS_CHECK_SERVER and returns the first other status,
        // whether ready or failed.
        return viewModel.getStatusData().settled { it != SiteViewModel.Status.STATUS_CHECK_SERVER }
    }

    /**
     * Staff id 100 from the site's list with the password swapped in; first() throws if the site
     * lists no such staff member.
     */
    private fun anna(password: String): StaffLogin =
        auth.observeStaffList().settled().data!!.first { it.id == 100 }.copy(password = password)

    @Test
    fun aPickedSiteIsCheckedAndTheDeviceRegistered() {
        assertEquals(SiteViewModel.Status.STATUS_READY, pickSite())
        // Registration and the site name "DEMO" are both read back from the stored preferences.
        assertTrue(prefs.isRegistered)
        assertEquals("DEMO", prefs.getSiteName())
    }

    @Test
    fun aStaffMemberLogsInWithThePasswordAndAWrongOneIsRefused() {
        pickSite()
        val viewModel = PasswordViewModel(LoginSaveUseCase(prefs, auth), context)

        viewModel.login(anna("wrong"))
        val refused = viewModel.loginResult().settled()
        assertEquals(Status.ERROR, refused.status)
        // A refused password leaves no stored credentials that login() accepts.
        assertFalse(runBlocking { auth.login() })

        viewModel.login(anna("anna-pass"))
        assertEquals(Status.SUCCESS, viewModel.loginResult().settled().status)
        // Success stores the staff id, and login() then succeeds with what was saved.
        assertEquals(100, prefs.getUserId())
        assertTrue(runBlocking { auth.login() })
        // The lock timeout is expected to be changed from -1 by the successful login.
        assertTrue(prefs.getLockTimeout() != -1L)
    }
}
