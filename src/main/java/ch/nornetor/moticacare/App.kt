/*
 * Sets up the application process in a fixed order: it creates and starts a LokaliseUpdater,
 * points FileLogger at the files directory, runs the config database migration, and starts Koin,
 * adding the second module when Espresso is detected. After Koin is running it configures
 * Crashlytics and clears the stored-credentials flag when the last recorded activity is more than
 * three minutes old. From construction onward, an uncaught exception schedules MainActivity to
 * relaunch two seconds later and ends the process. Lifecycle callbacks switch the display mode
 * repository to day mode when MainActivity resumes and to night mode when it stops.
 */
package ch.nornetor.moticacare

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.database.ConfigDatabaseHelper
import app.di.appModule
import app.repository.AppPreferences
import app.repository.DisplayModeRepository
import app.search.FileLogger
import app.support.LokaliseUpdater
import app.support2.EspressoDetector

import di.module.appModule as espressoModule

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.startKoin

import java.io.File
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

class App : Application(), KoinComponent {

    private val defaultExceptionHandler: Thread.UncaughtExceptionHandler? =
        Thread.getDefaultUncaughtExceptionHandler()

    /**
     * The init block runs when the Application object is constructed, before onCreate, so crashes
     * during onCreate itself are also handled by this restart-and-exit path with exit status 2.
     */
    init {
        // Schedule a restart of the app, then terminate the process
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            scheduleRestart(applicationContext)
            exitProcess(2)
        }
    }

    /**
     * Resolved lazily from Koin on first access, which happens only inside the lifecycle
     * callbacks, after startKoin has run.
     */
    private val tracker: DisplayModeRepository by inject()
    lateinit private var analyticsTracker: LokaliseUpdater

    override fun onCreate() {
        super.onCreate()
        analyticsTracker = LokaliseUpdater(applicationContext)
        analyticsTracker.startUpdate()
        val logDirectory: File = applicationContext.filesDir
        FileLogger.setLogDirectory(logDirectory)
        // Runs migrateIdentityHash synchronously, before Koin is started.
        startDependency(this)
        startKoin {
            if (EspressoDetector.isEspressoPresent()) {
                androidLogger()
                androidContext(applicationContext)
                modules(
                    appModule,
                    espressoModule
                )
            } else {
                androidLogger()
                androidContext(applicationContext)
                modules(appModule)
            }
        }
        FirebaseCrashlytics.getInstance().setCustomKey("Dev", false)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        val currentTime = Calendar.getInstance().timeInMillis
        // This delegated local is resolved through Koin, so it can only be read after startKoin
        // above.
        val sharedPreferences: AppPreferences by inject()
        val lastActivityTime = sharedPreferences.getLastActivityTime()
        // A value of -1 or less means no time is recorded; with a time recorded, an entry 200,000
        // ms old exceeds the 180,000 ms limit and clears the flag, while one 100,000 ms old leaves
        // it set.
        if (lastActivityTime > -1 && currentTime - lastActivityTime > TimeUnit.MINUTES.toMillis(
                3
            )
        ) {
            // Clean user credentials once the stored time is more than three minutes old
            FileLogger.logInfo("[App] Cleaning user credentials.")
            sharedPreferences.setCredentialsStored(false)
        }
        registerActivityLifecycleCallbacks(createLifecycleCallbacks())
    }

    private fun startDependency(context: Context) {
        val configDatabaseHelper = ConfigDatabaseHelper(context)
        configDatabaseHelper.migrateIdentityHash()
    }

    private fun createLifecycleCallbacks() = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityDestroyed(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        // Only MainActivity affects the display mode; other activities stopping leave it
        // unchanged.
        override fun onActivityStopped(activity: Activity) {
            if (activity is MainActivity) {
                tracker.setDisplayMode(DisplayModeRepository.DisplayMode.NightMode())
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityResumed(activity: Activity) {
            if (activity is MainActivity) {
                tracker.setDisplayMode(DisplayModeRepository.DisplayMode.DayMode())
            }
        }
    }

    companion object {

        /**
         * The PendingIntent is one-shot and immutable, and the RTC alarm fires at wall-clock time
         * 2000 ms from now without waking a sleeping device, relaunching MainActivity after the
         * process has exited.
         */
        fun scheduleRestart(context: Context) {
            val pendingIntent = PendingIntent.getActivity(
                context,
                192837,
                Intent(context, MainActivity::class.java),
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
            val alarmManager =
                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.set(
                AlarmManager.RTC,
                System.currentTimeMillis() + 2000,
                pendingIntent
            )
        }
    }

}
