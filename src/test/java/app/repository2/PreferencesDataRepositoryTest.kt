/*
 * Checks PreferencesDataRepository only through the AppPreferences interface. Values written
 * through setters and properties come back through differently named getters, and the stored
 * server version decides the API and hotfix switches.
 */
package app.repository2

import android.app.Application
import app.model.FreezeStatus
import app.model.LicenceStatus
import app.repository.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Values set through AppPreferences come back through it, under the names the app reads them by. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferencesDataRepositoryTest {
    /**
     * JUnit makes a new test class instance for each test, so each test gets its own repository
     * over the Robolectric application.
     */
    private val prefs: AppPreferences = PreferencesDataRepository(RuntimeEnvironment.getApplication())

    @Test
    fun siteAndSessionAreReadBackUnderTheCallersNames() {
        prefs.host = "127.0.0.1"
        prefs.port = 8443
        // The value stored by putLong is the one getLockTimeout returns below.
        prefs.putLong(42L)
        prefs.setId(7)
        prefs.setHash("h")

        assertEquals("https://127.0.0.1:8443/", prefs.getServerUrl())
        assertEquals("https://127.0.0.1:8443/Files/Images/", prefs.picturesBaseUrl)
        assertEquals("https://127.0.0.1:8443/Files/Reports/", prefs.baseUrl)
        assertEquals(42L, prefs.getLockTimeout())
        assertEquals(7, prefs.getId())
        assertEquals("h", prefs.getHash())
        // signatureVersion is never set here, so -1 is what it reads as when nothing is stored.
        assertEquals(-1, prefs.signatureVersion)
    }

    @Test
    fun licenceAndServerVersionDecideTheSwitches() {
        // No setter has run yet, so these checks show the defaults: licensing on, force refresh
        // off.
        assertTrue(prefs.isLicensingEnabled())
        assertFalse(prefs.isForceRefresh())
        prefs.setFreezeStatus(FreezeStatus.Frozen)
        prefs.setLicenceStatus(LicenceStatus.ApprovedStatus)
        assertEquals(FreezeStatus.Frozen, prefs.getFreezeStatus())
        assertEquals(LicenceStatus.ApprovedStatus, prefs.getLicenceStatus())

        // The surrounding quotes are stripped, so the getter returns "4.2.0".
        prefs.setVersion("\"4.2.0\"")
        assertEquals("4.2.0", prefs.getVersion())
        assertTrue(prefs.isLoginV2() && prefs.isNewApi())
        prefs.setVersion("2.7.1")
        assertFalse(prefs.isNewApi())
        assertTrue(prefs.isLegacyApi())
        // A 2.8 site is not legacy, and its hotfix number is the version's last part.
        prefs.setVersion("2.8.17")
        assertFalse(prefs.isLegacyApi())
        assertTrue(prefs.isHotfixFeatureC())
        assertFalse(prefs.isHotfixFeatureB())
    }
}
