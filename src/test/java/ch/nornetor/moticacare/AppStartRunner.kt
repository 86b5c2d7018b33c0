package ch.nornetor.moticacare

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric doing what Android does before the application's onCreate: it starts the manifest's
 * content providers (FirebaseInitProvider, androidx.startup with WorkManager's initializer).
 * Robolectric leaves them out unless asked; sandboxes are shared, so the flag is reset after each test.
 * App installs a crash handler that ends the process, and Crashlytics, started later, hands on to the
 * handler it finds or else ends the process too: the runner puts in one that reports the crash as the
 * JVM does, so that a crash fails the test instead of ending the run.
 */
class AppStartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    private var environment: Any? = null
    private var handler: Thread.UncaughtExceptionHandler? = null

    private fun installContentProviders(on: Boolean) {
        environment?.javaClass?.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)?.invoke(environment, on)
    }

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        environment = (sandbox as AndroidSandbox).testEnvironment
        installContentProviders(true)
        handler = Thread.getDefaultUncaughtExceptionHandler()
        super.beforeTest(sandbox, method, bootstrappedMethod)
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.print("Exception in thread \"${thread.name}\" "); e.printStackTrace() }
    }

    override fun finallyAfterTest(method: FrameworkMethod) {
        super.finallyAfterTest(method)
        installContentProviders(false)
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }
}
