/*
 * Runs a connectivity watchdog as an Android service that is driven entirely by Intent actions
 * delivered through startService. Each action in onStartCommand updates a shared settings flag,
 * refreshes a single ongoing notification, starts or stops a looping alarm for admin users, and
 * enqueues or cancels WorkManager jobs. One of those jobs is a countdown that, when it expires,
 * sends FALLBACK back to this service. A login acquires wake and Wi-Fi locks once; a logout
 * cancels the workers, releases the locks, removes the notification and stops the service.
 * onCreate must run before any command because it initialises the lateinit notification manager,
 * vibrator and alarm Uri.
 */
package ch.nornetor.moticacare.firebase

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.PowerManager
import android.os.VibrationEffect
import android.os.Vibrator
import android.telephony.TelephonyManager
import androidx.core.app.NotificationCompat
import androidx.core.net.toUri
import app.emergency.ConnectivityReconnector
import app.repository.AppPreferences
import app.repository.SettingsRepository
import app.repository.UserProfileSource
import app.search.FileLogger
import app.usecase3.PreferenceWriter
import ch.nornetor.motica.care.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import androidx.work.WorkManager
import ui.WorkRequestEnqueuer
import java.util.Calendar
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class ConnectionService : Service(), KoinComponent {
    private lateinit var notificationManager: NotificationManager
    private val localBinder: IBinder = LocalBinder()
    private val connectionStateRepository: SettingsRepository by inject()
    private val pingHandler: ConnectivityReconnector by inject()
    private val userSession: AppPreferences by inject()
    private val settings: UserProfileSource by inject()
    /**
     * Sets the notification chronometer's start time. It is set on login and reset to 0 on
     * connection loss and on logout; showNotification applies it only when it is above 0.
     */
    private var loginTimestamp: Long = 0
    /**
     * Ensures acquireLocks runs only once per login. A repeated USER_LOGGED_IN would otherwise
     * overwrite wakeLock and wifiLock while the old locks are still held. It is cleared on logout.
     */
    private val serviceStarted = AtomicBoolean(false)
    /**
     * In-memory copy of the fallback flag that is also written through userSession.
     * PING_STATUS_SUCCESS reads it to pick the countdown length.
     */
    private val fallbackActive = AtomicBoolean(false)
    private val relogManager: PreferenceWriter by inject()
    private lateinit var vibrator: Vibrator
    private var wakeLock: PowerManager.WakeLock? = null
    private var wifiLock: WifiManager.WifiLock? = null
    /**
     * Built only once in onCreate, so a later change to the configured sound takes effect only
     * after the service is recreated.
     */
    private lateinit var connectionLossAlarmUri: Uri
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Created by startLossSound to schedule alarm replays, and cleared by stopLossSound.
     */
    private var handler: Handler? = null

    /**
     * LocalBinder has no members, so a bound client gets no API from it.
     */
    override fun onBind(intent: Intent?): IBinder {
        return localBinder
    }

    override fun onCreate() {
        super.onCreate()
        FileLogger.instance.logConnectivity("[ConnectionService] OnCreate()")
        notificationManager = applicationContext
            .getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        vibrator = applicationContext
            .getSystemService(VIBRATOR_SERVICE) as Vibrator
        val alarmUri = settings.getUserZone()

        connectionLossAlarmUri = "android.resource://${applicationContext.packageName}/raw/${
            alarmUri.replace(
                ".wav",
                ""
            )
        }".toUri()

        // Notifications on API 26+ must be posted to an existing channel, so the channel is
        // created before any command arrives.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            createNotificationChannel()
        }
    }

    @SuppressLint("MissingPermission")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or null action matches nothing and goes straight to the super call.
        intent?.action?.let {
            when (it) {
                "RELOG_SUCCESS" -> {
                    FileLogger.instance.logConnectivity("[ConnectionService] Relog success")
                    // Re-sends the action as an app-wide broadcast so that other receivers learn
                    // the relog succeeded.
                    val sendRelogSuccess = Intent("RELOG_SUCCESS")
                    sendBroadcast(sendRelogSuccess)
                    onConnectionRestored()
                    showNotification(
                        getString(R.string.TRANSLATION_NEWAPP_CONNECTED),
                        false
                    )
                    // Restarts the countdown. If nothing cancels it before rescheduleDelay
                    // elapses, NoNotificationTimerEndWorker sends FALLBACK to this service.
                    scheduleNoNotificationTimer(rescheduleDelay)
                }

                "RELOG_FAILED" -> {
                    FileLogger.instance.logConnectivity(
                        "[WARN][ConnectionService] Relog failure"
                    )
                    onConnectionLost()
                    // Writes -1 through relogManager, the same value that USER_LOGGED_OUT writes.
                    relogManager.saveLong(-1)
                    showNotification(
                        getString(R.string.TRANSLATION_NEWAPP_NOT_CONNECTED),
                        true
                    )
                    // After a failure the countdown is one minute instead of the expiry-based
                    // delay.
                    scheduleNoNotificationTimer(60000)
                }

                "PING_STATUS_SUCCESS" -> {
                    FileLogger.instance.logConnectivity("[ConnectionService] Ping status success")
                    // Server is reachable, so end connectivity loss notification
                    onConnectionRestored()
                    showNotification(
                        getString(R.string.TRANSLATION_NEWAPP_CONNECTED),
                        false
                    )

                    // In fallback mode the countdown is 30 seconds. Otherwise it is
                    // rescheduleDelay; for example, an expiry of 300 s gives 270000 ms.
                    val scheduleDelayMilliSeconds = if (fallbackActive.get()) {
                        30000L // 30s for fallback mode
                    } else {
                        rescheduleDelay
                    }
                    scheduleNoNotificationTimer(scheduleDelayMilliSeconds)
                }

                "PING_STATUS_FAILED" -> {
                    FileLogger.instance.logConnectivity(
                        "[WARN][ConnectionService] Ping status unauthorized. Trying to relog."
                    )
                    // Leaves the notification unchanged. It only cancels the countdown and
                    // enqueues RelogWorker, and it does neither if the user is logged out.
                    scheduleRelog()
                }

                "PING_STATUS_TIMEDOUT" -> {
                    FileLogger.instance.logConnectivity(
                        "[WARN][ConnectionService] Ping status timeout)"
                    )
                    onConnectionLost()
                    showNotification(
                        getString(R.string.TRANSLATION_NEWAPP_NOT_CONNECTED),
                        true
                    )
                    scheduleNoNotificationTimer(60000)
                    // The loss is signalled before the reconnect attempt, so the user is alerted
                    // even if reconnecting takes a long time.
                    pingHandler.tryReconnect()
                }

                "PING_CELL_FAILED" -> {
                    FileLogger.instance.logConnectivity("[ConnectionService]  Ping failed")
                    // A failed cellular ping only cancels the reconnector; no loss notification or
                    // alarm is raised here.
                    pingHandler.cancel()
                }

                "PING_CELL_SUCCESS" -> {
                    FileLogger.instance.logConnectivity("[ConnectionService]  Ping success")
                    onConnectionRestored()
                    // A successful cellular ping restarts the reconnector and then schedules the
                    // next status ping.
                    pingHandler.start()
                    scheduleConnectionCheck()
                }

                "PING_WIFI_FAILED" -> {
                    FileLogger.instance.logConnectivity("[ConnectionService] Ping failed")
                    // A Wi-Fi ping failure is passed to the reconnector only; the notification
                    // stays unchanged.
                    pingHandler.onBindFailure()
                }

                "PING_WIFI_SUCCESS" -> {
                    FileLogger.instance.logConnectivity("[ConnectionService] Ping success")
                    // Server is reachable, so end connectivity loss notification
                    onConnectionRestored()
                    pingHandler.onBindSuccess()
                    scheduleConnectionCheck()
                }

                "USER_LOGGED_IN" -> {
                    // Login hides and disables the setting; FALLBACK and onConnectionLost change
                    // it again later.
                    connectionStateRepository.setSettingEnabled(false)
                    connectionStateRepository.setSettingVisible(false)
                    loginTimestamp = Calendar.getInstance().timeInMillis
                    FileLogger.instance.logConnectivity("[ConnectionService] User logged in.")
                    // Only the first login since the last logout acquires locks, shows the
                    // notification and starts the countdown.
                    if (serviceStarted.compareAndSet(false, true)) {
                        acquireLocks()
                    }
                    onConnectionRestored()
                }

                "USER_LOGGED_OUT" -> {
                    FileLogger.instance.logConnectivity("[ConnectionService] User logged out.")
                    relogManager.saveLong(-1)
                    // Stops the alarm only if one is playing, whatever the admin status.
                    if (mediaPlayer != null) stopLossSound()
                    releaseLocksAndStop()
                    // Reset after the locks are released, so the next USER_LOGGED_IN acquires them
                    // again.
                    serviceStarted.set(false)
                    loginTimestamp = 0
                }

                "CONNECTION_CHECK" -> {
                    FileLogger.instance.logConnectivity("Start connection check in ConnectionService")
                    scheduleConnectionCheck()
                }

                "FALLBACK" -> {
                    FileLogger.instance.logConnectivity(
                        "No ping notification from server for a while -> Ping fallback"
                    )
                    // Enables the setting and immediately schedules a connection check, which
                    // cancels any pending countdown and enqueues a status ping.
                    userSession.setFallbackActive(true)
                    fallbackActive.set(true)
                    connectionStateRepository.setSettingEnabled(true)
                    scheduleConnectionCheck()
                }

                "RESET_FALLBACK" -> {
                    FileLogger.instance.logConnectivity("Reset fallback")
                    // Disable fallback.
                    userSession.setFallbackActive(false)
                    fallbackActive.set(false)
                    connectionStateRepository.setSettingEnabled(false)
                    showNotification(
                        getString(R.string.TRANSLATION_NEWAPP_CONNECTED),
                        false
                    )
                    // Leaving fallback restarts the full expiry-based countdown.
                    scheduleNoNotificationTimer(rescheduleDelay)
                }

                "CONNECTION_LOGIN_FAILURE" -> {
                    FileLogger.instance.logConnectivity(
                        "[ConnectionService] Failed to reach server during login."
                    )
                    pingHandler.tryReconnect()
                }
            }
        }
        // Always returns the default start mode from Service, for every action.
        return super.onStartCommand(intent, flags, startId)
    }

    private fun showNotification(
        content: String,
        vibrate: Boolean
    ) {
        val intent = Intent().apply {
            component = ComponentName(
                applicationContext.packageName,
                "ch.nornetor.moticacare.MainActivity"
            )
        }

        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls, each time
        // pointing at MainActivity.
        val pendingIntent =
            PendingIntent.getActivity(
                applicationContext,
                1,
                intent,
                PendingIntent.FLAG_IMMUTABLE or
                        PendingIntent.FLAG_UPDATE_CURRENT
            )
        val notification =
            NotificationCompat
                .Builder(
                    this,
                    CONNECTION_NOTIFICATION_CHANNEL_ID
                ).apply {
                    setSmallIcon(baseContext.applicationInfo.icon) // Must have small icon, or there will be a crash
                    setAutoCancel(false)
                    setContentTitle("motica care")
                    setContentText(content)
                    setUsesChronometer(true)
                    // When loginTimestamp is 0, for example after a loss, the builder's own
                    // creation time is used as the chronometer base.
                    if (loginTimestamp > 0) {
                        setWhen(loginTimestamp)
                    }
                    // Together with the fixed ID, this means repeated updates replace the
                    // notification without alerting again.
                    setOnlyAlertOnce(true)
                    setOngoing(true)
                    setContentIntent(pendingIntent)
                    // Vibration is skipped while the device is charging or in a call. On API 26+
                    // the vibrator is driven directly, because setVibrate on the builder has no
                    // effect once channels exist.
                    if (vibrate && !isCharging() && !isInCall()) {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            vibrator.vibrate(
                                VibrationEffect.createWaveform(VIBRATION_PATTERN, -1)
                            )
                        } else {
                            setVibrate(VIBRATION_PATTERN)
                        }
                    }
                }
        // Every call posts under the same ID, so only one connection notification ever exists.
        notificationManager.notify(CONNECTION_NOTIFICATION_ID, notification.build())
    }

    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel =
            NotificationChannel(
                CONNECTION_NOTIFICATION_CHANNEL_ID,
                "Connection Notifications",
                importance
            ).apply {
                description = "Connection Notifications"
                // The channel is silenced; the audible alarm comes from the MediaPlayer in
                // startLossSound instead.
                setSound(null, null)
                enableLights(true)
            }
        // Register the channel with the system; you can't change the importance
        // or other notification behaviors after this
        notificationManager.createNotificationChannel(channel)
    }

    private fun scheduleConnectionCheck() {
        // When logged out, nothing is scheduled; a RECONNECT_NOT_LOGGED broadcast is sent instead.
        if (!userSession.isLoggedIn()) { // If trying to schedule a ping, but user isn't logged in, try to relog
            val sendReloginIntent = Intent("RECONNECT_NOT_LOGGED")
            this@ConnectionService.sendBroadcast(sendReloginIntent)
            return
        }

        // Refreshes the stored timestamp on every scheduled check.
        userSession.setLoginTimestamp(Calendar.getInstance().timeInMillis)
        val wManager = WorkManager
            .getInstance(applicationContext)
        // Cancelling the countdown here is what keeps FALLBACK from firing while pings keep
        // succeeding.
        wManager.cancelUniqueWork("NoNotificationTimerEndWorker") // Cancel this timer since server is still reachable.
        WorkRequestEnqueuer.enqueueWork(
            applicationContext,
            PingStaffStatusWorker::class.java,
            "PingStaffStatusWorker"
        )
    }

    private fun scheduleRelog() {
        // Returns silently when logged out, so no relog is queued and the countdown is left as it
        // is.
        if (!userSession.isLoggedIn()) return

        val wManager = WorkManager
            .getInstance(applicationContext)
        wManager.cancelUniqueWork("NoNotificationTimerEndWorker")
        WorkRequestEnqueuer.enqueueWork(
            applicationContext, RelogWorker::class.java, "RelogWorker"
        )
    }

    /**
     * Converts the user's expiry from seconds to milliseconds minus 30 s; for example, 120 s gives
     * 90000 ms. It is recomputed on every read.
     */
    private val rescheduleDelay: Long
        get() {
            val delayTime: Long = settings.getUserExpiry()
            return TimeUnit.SECONDS.toMillis(delayTime) - 30000L
        }

    private fun isCharging(): Boolean {
        // Use appropriate receiver flags based on Android version
        val batteryStatus =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Registering a null receiver registers nothing; it only returns the last sticky
                // ACTION_BATTERY_CHANGED intent, or null.
                applicationContext.registerReceiver(
                    null,
                    IntentFilter(Intent.ACTION_BATTERY_CHANGED),
                    Context.RECEIVER_EXPORTED
                )
            } else {
                @Suppress("UnspecifiedRegisterReceiverFlag")
                applicationContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            }

        // status is null if no sticky intent exists, and -1 if the extra is missing; both count as
        // not charging.
        val status = batteryStatus?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)

        // Any one of the AC, USB or wireless plug types counts as charging.
        return status == BatteryManager.BATTERY_PLUGGED_AC
                || status == BatteryManager.BATTERY_PLUGGED_USB
                || status == BatteryManager.BATTERY_PLUGGED_WIRELESS
    }

    private fun isInCall(): Boolean {
        val permission = Manifest.permission.READ_PHONE_STATE
        // Without the phone-state permission the device is treated as not in a call, so vibration
        // can still occur.
        if (applicationContext.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            // Permission not granted, cannot access phone state.
            return false
        }
        val telephonyManager =
            applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        return telephonyManager?.callState == TelephonyManager.CALL_STATE_OFFHOOK
    }

    private fun onConnectionLost() {
        // Showing the setting is how the UI indicates lost connectivity.
        connectionStateRepository.setSettingVisible(true) //needed to show that no connectivity
        loginTimestamp = 0
        // Only admin users get the audible alarm; the notification and vibration apply to
        // everyone.
        if (settings.isUserAdmin()) {
            startLossSound()
        }
    }

    private fun onConnectionRestored() {
        connectionStateRepository.setSettingVisible(false)
        // Also checks mediaPlayer, so stopLossSound is not called when nothing is playing.
        if (settings.isUserAdmin() && mediaPlayer != null) {
            stopLossSound()
        }
    }

    /**
     * Enqueued under the name that scheduleConnectionCheck, scheduleRelog and releaseLocksAndStop
     * cancel.
     */
    private fun scheduleNoNotificationTimer(delay: Long) {
        WorkRequestEnqueuer.enqueueWork(
            applicationContext,
            NoNotificationTimerEndWorker::class.java,
            "NoNotificationTimerEndWorker",
            delay
        )
    }

    private fun startLossSound() {
        FileLogger.instance.logConnectivity("[ConnectionService] Start playing connectivity loss sound.")
        // Stopping an existing player first prevents two alarms from overlapping and leaking the
        // old player.
        if (mediaPlayer != null) stopLossSound()
        // The no-argument Handler binds to the calling thread's Looper; onStartCommand runs on the
        // main thread.
        this.handler = Handler()
        val audioService
                : AudioManager? =
            applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        if (audioService != null) {
            // MediaPlayer.create returns null if the resource cannot be loaded; all later calls
            // are null-safe, so no sound plays in that case.
            mediaPlayer = MediaPlayer.create(applicationContext, connectionLossAlarmUri)
            mediaPlayer?.setVolume(1F, 1F)
            // Volume setting is a percentage of the maximum stream volume
            val index: Int =
                (settings.getUserCreated()
                        * audioService.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                        / 100)
                    .toInt()
            // Changes the device-wide music stream volume, so other apps playing on that stream
            // are affected as well.
            audioService
                .setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    index,
                    AudioManager.FLAG_VIBRATE
                )
            // After each playback ends, it replays after getUserUpdated seconds. The loop
            // continues until stopLossSound clears the handler's callbacks.
            mediaPlayer?.setOnCompletionListener {
                handler?.postDelayed(
                    { mediaPlayer?.start() },
                    TimeUnit.SECONDS.toMillis(settings.getUserUpdated())
                )
            }
            mediaPlayer?.start()
        }
    }

    @SuppressLint("WakelockTimeout")
    private fun acquireLocks() {
        FileLogger.instance.logConnectivity("[ConnectionService] Start service")
        FileLogger.instance.logConnectivity("[ConnectionService] Acquiring wake lock ...")
        val pMan = getSystemService(Context.POWER_SERVICE) as PowerManager
        // A partial wake lock with no timeout keeps the CPU running until releaseLocksAndStop
        // releases it.
        wakeLock = pMan.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "SmartCare:ConnectionWakeLock"
        )
        wakeLock?.acquire()

        // Wifi lock
        val wManager =
            applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The high-performance Wi-Fi lock keeps the Wi-Fi radio fully active while the user is
        // logged in.
        wifiLock = wManager.createWifiLock(
            WifiManager.WIFI_MODE_FULL_HIGH_PERF,
            "SmartCare:ConnectionWifiLock"
        )
        wifiLock?.acquire()
        FileLogger.instance.logConnectivity(
            "[ConnectionService] Wake lock acquired"
        )
        // Login always starts in the connected state with fallback cleared and a fresh countdown
        // running.
        showNotification(
            getString(R.string.TRANSLATION_NEWAPP_CONNECTED),
            false
        )
        userSession.setLoginTimestamp(Calendar.getInstance().timeInMillis)
        userSession.setFallbackActive(false)
        fallbackActive.set(false)
        scheduleNoNotificationTimer(rescheduleDelay)
    }

    private fun stopLossSound() {
        FileLogger.instance.logConnectivity("[ConnectionService] Stop playing connectivity loss sound.")
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        // Removing pending callbacks stops a queued replay from restarting the player after it has
        // been released.
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    private fun releaseLocksAndStop() {
        FileLogger.instance.logConnectivity("[ConnectionService] Stop service")
        val _managerInstance =
            WorkManager
                .getInstance(applicationContext)

        // Cancels the unique work names this service enqueues, so no ping, relog or countdown
        // outlives the logout.
        listOf(
            "PingStaffStatusWorker",
            "RelogWorker",
            "RelogWorker",
            "NoNotificationTimerEndWorker"
        ).forEach { _managerInstance.cancelUniqueWork(it) }

        // Releasing a lock that is not held throws, so isHeld is checked first.
        if (wakeLock != null) {
            if (wakeLock!!.isHeld) {
                wakeLock!!.release()
            }
        }
        if (wifiLock != null) {
            if (wifiLock!!.isHeld) {
                wifiLock!!.release()
            }
        }
        // Removes the ongoing notification before stopping, because an ongoing notification cannot
        // be swiped away by the user.
        notificationManager.cancel(CONNECTION_NOTIFICATION_ID)
        stopSelf()
    }

    /**
     * Carries no methods; it serves only as the IBinder that onBind returns.
     */
    inner class LocalBinder : Binder()

    companion object {
        private const val CONNECTION_NOTIFICATION_CHANNEL_ID = "CONNECTION_CHANNEL"
        /**
         * The single ID that showNotification posts under and releaseLocksAndStop cancels.
         */
        private const val CONNECTION_NOTIFICATION_ID = 1

        // Starts immediately, then alternates 500ms of vibration and 500ms of pause.
        private val VIBRATION_PATTERN = longArrayOf(0L, 500L, 500L, 500L, 500L)
    }
}
