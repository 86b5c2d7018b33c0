package app.di

import android.app.Application
import androidx.work.Configuration
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app's Koin modules build every definition they register, without a server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CompositionRootTest {

    @After
    fun tearDown() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun everyRegisteredDefinitionResolves() {
        val ctx: Application = RuntimeEnvironment.getApplication()
        // What Android's content providers would do before the application starts.
        WorkManagerTestInitHelper.initializeTestWorkManager(ctx, Configuration.Builder().setExecutor { }.build())
        FirebaseApp.initializeApp(ctx, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("p").setApiKey("k").build())
        startKoin { androidContext(ctx); modules(appModule) }

        val koin = GlobalContext.get()
        val failures = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct().mapNotNull { def ->
            runCatching { koin.get<Any>(def.primaryType, def.qualifier) }.exceptionOrNull()?.let { e ->
                var cause: Throwable = e
                while (cause.cause != null && cause.cause !== cause) cause = cause.cause!!
                "${def.primaryType.qualifiedName}: ${cause.javaClass.simpleName} ${cause.message}"
            }
        }
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }
}
