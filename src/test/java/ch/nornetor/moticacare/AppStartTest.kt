package ch.nornetor.moticacare

import android.app.admin.DevicePolicyManager
import ch.nornetor.moticacare.features.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDevicePolicyManager

/** The app as Android starts it: the App class, then the launcher activity. */
@RunWith(AppStartRunner::class)
@Config(shadows = [AppStartTest.UnmanagedDevicePolicyManager::class])
@ConscryptMode(ConscryptMode.Mode.OFF)
class AppStartTest {
    /** As on a device the app doesn't manage: the enrollment id is refused to an app that isn't its owner. */
    @Implements(DevicePolicyManager::class)
    class UnmanagedDevicePolicyManager : ShadowDevicePolicyManager() {
        @Implementation(minSdk = 31)
        protected fun getEnrollmentSpecificId(): String = throw SecurityException("not the device or profile owner")
    }

    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun tearDown() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun withoutASessionTheLauncherOpensTheLogin() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(App::class.java, app.javaClass)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }
}
