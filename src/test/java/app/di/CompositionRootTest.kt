/*
 * Runs under AppStartRunner so the App class starts the app's Koin graph, then resolves every
 * registered definition once. The test fails with one line per definition that throws, naming its
 * type and the deepest cause.
 */
package app.di

import ch.nornetor.moticacare.App
import ch.nornetor.moticacare.AppStartRunner
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment

/** The App class starts the app's Koin modules, and they build every definition they register, without a server. */
@RunWith(AppStartRunner::class)
class CompositionRootTest {
    @After
    fun tearDown() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun everyRegisteredDefinitionResolves() {
        // Confirms that the runner created App, so the graph under test is the one App starts.
        assertEquals(App::class.java, RuntimeEnvironment.getApplication().javaClass)

        val koin = GlobalContext.get()
        // distinct() resolves a definition only once, even when the registry holds it under more
        // than one key.
        val failures = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct().mapNotNull { def ->
            runCatching { koin.get<Any>(def.primaryType, def.qualifier) }.exceptionOrNull()?.let { e ->
                var cause: Throwable = e
                // Follows the chain to its root cause; the identity check stops at a cause that
                // refers to itself.
                while (cause.cause != null && cause.cause !== cause) cause = cause.cause!!
                "${def.primaryType.qualifiedName}: ${cause.javaClass.simpleName} ${cause.message}"
            }
        }
        // The joined failures are the message, so one run reports every broken definition at once.
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }
}
