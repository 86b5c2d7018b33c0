package app

import android.app.Application
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.work.Configuration
import androidx.work.testing.WorkManagerTestInitHelper
import app.di.appModule
import ch.nornetor.motica.care.R
import com.github.jorgecastilloprz.FABProgressCircle
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.yalantis.ucrop.UCropActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Screens that use the uCrop and FABProgressCircle stand-ins, run through the app's own code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StandInLibrariesScreenTest {

    @After
    fun tearDown() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }

    private fun startApp(): FragmentActivity {
        val ctx: Application = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(ctx, Configuration.Builder().setExecutor { }.build())
        FirebaseApp.initializeApp(ctx, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("p").setApiKey("k").build())
        startKoin { androidContext(ctx); modules(appModule) }
        return Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @Test
    fun screensDriveUCropAndFabProgress() {
        val activity = startApp()

        // uCrop: the picture crop of the own-profile screen starts the crop activity for the fragment.
        val host = Fragment()
        activity.supportFragmentManager.beginTransaction().add(host, "crop").commitNow()
        val cropModel = GlobalContext.get().get<admin.staff.AdminStaffViewModel>()
        cropModel.setPendingFile(File.createTempFile("pick", ".jpg", activity.cacheDir))
        cropModel.startCrop(host)
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(UCropActivity::class.java.name, crop.intent.component?.className)
        assertNotNull(cropModel.getCacheFilePath())

        // FABProgressCircle: the return-to-call overlay holds the progress circle the call screen shows.
        val overlay = LayoutInflater.from(activity).inflate(R.layout.return_to_call_layout_overlay, null)
        val fab = overlay.findViewById<FABProgressCircle>(R.id.fabProgressCircle)
        fab.show()
        fab.hide()
    }
}
