/*
 * Turns alarm, message and picture-mail sync events arriving through the MailboxSync interface
 * into Android notifications, sounds, vibration and spoken text. Alarm events pass a 20-entry
 * duplicate filter, pick a channel from the display mode, and resolve a sound from the
 * notification or the per-type escalation settings. They are posted only once Glide finishes
 * loading the alarm icon. Messages are posted at once, and their ids are kept so later sync calls
 * can withdraw them. The sets of posted ids change only in tasks posted to the main looper, and
 * each alarm and message sound goes through playSound, which raises the chosen stream to maximum
 * and scales the player volume logarithmically.
 */
package app.emergency

import com.bumptech.glide.request.target.Target
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.core.app.NotificationCompat
import app.model.Alarm
import app.model.Message
import app.model.Report
import app.model.Resolution
import app.repository.AdminVisitorCache
import app.repository.RoleRepository
import app.repository.DisplayModeRepository
import app.repository.DisplayModeRepository.DisplayMode
import app.repository.ImageLoader
import app.repository.MailboxSync
import app.repository.MailboxSync.SyncResult
import app.repository.AppPreferences
import app.report.ReportDownloadManager
import app.search.FileLogger
import ch.nornetor.motica.care.R
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import notification.NotificationBase
import notification.NotificationType
import com.bumptech.glide.Glide
import settingsusecase.NotificationSettingsReader
import com.bumptech.glide.request.RequestListener
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.ln

/**
 * Each path ends in NotificationManager, MediaPlayer or TextToSpeech. The dependencies supply
 * icons, sender role names, the display mode, per-type sound settings and the user's staff id, and
 * notificationRecorder is told of every playSound call.
 */
internal class NotificationPlayer(
    private val context: Context,
    private val imageRepository: ImageLoader,
    private val contactableRepository: RoleRepository,
    private val emergencyDialog: EmergencyDialogController,
    private val preferencesRepository: AppPreferences,
    private val lifecycleRepository: DisplayModeRepository,
    private val getNotificationSetting: NotificationSettingsReader,
    private val reportManager: ReportDownloadManager,
    private val notificationRecorder: NotificationRecorder,
    private val personRepository: AdminVisitorCache,
) : MailboxSync {

    /**
     * Ids of the last 20 alarm notifications played, oldest first; read and trimmed only inside
     * markNotificationPlayed.
     */
    private val recentNotificationIds = mutableListOf<Long>()
    /**
     * Ids of alarm notifications posted through showNotification, so syncNow can withdraw them.
     */
    private val activeNotificationIds: HashSet<Int> = hashSetOf()
    /**
     * Ids of message notifications still shown; cancelPendingNotification cancels only ids found
     * here.
     */
    private val pendingNotificationIds: HashSet<Int> = hashSetOf()
    private val reservedIds = hashSetOf<Int>()

    /**
     * Holds each MediaPlayer from creation until its completion or error listener releases it.
     */
    private val activePlayers = hashSetOf<MediaPlayer>()

    private val mainHandler = Handler(Looper.getMainLooper())
    private val delayHandler = Handler(Looper.getMainLooper())

    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private val audioManager: AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private val vibrator: Vibrator =
        context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    private val requestCounter = AtomicInteger(0)


    init {

        // Channels exist only from API 26. All four are created silent, so any sound comes from
        // playSound and speakText rather than from the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createAlarmChannel(notificationManager)
            createAlarmDefaultChannel(notificationManager)
            createReportChannel(notificationManager)
            createEmailChannel(notificationManager)

        }
    }

    /**
     * High-importance channel, used for alarms in night mode and for priority messages.
     */
    private fun createAlarmChannel(notificationManager: NotificationManager) {
        val channel = NotificationChannel(
            "alarm_channel",
            "Alarm Notification High",
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.description = "Alarm Notification High"
        channel.setSound(null, null)
        channel.enableLights(true)
        notificationManager.createNotificationChannel(channel)
    }


    /**
     * Default-importance channel, used for alarms in day or auto mode and for ordinary messages.
     */
    private fun createAlarmDefaultChannel(notificationManager: NotificationManager) {
        val channel = NotificationChannel(
            "alarm_channel_default",
            "Alarm Notification Default",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.description = "Alarm Notification Default"
        channel.setSound(null, null)
        channel.enableLights(true)
        notificationManager.createNotificationChannel(channel)
    }

    private fun createReportChannel(notificationManager: NotificationManager) {
        val channel = NotificationChannel(
            "report_channel",
            "Report Notification Channel",
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.description = "Report Notification Channel"
        channel.setSound(null, null)
        channel.enableLights(true)
        notificationManager.createNotificationChannel(channel)
    }

    private fun createEmailChannel(notificationManager: NotificationManager) {
        val channel = NotificationChannel(
            "email_channel",
            "Email Notification Channel",
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.description = "Email Notification Channel"
        channel.setSound(null, null)
        channel.enableLights(true)
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Maps a sound path to a raw resource by its base name: a uri ending in bell.wav is reduced to
     * bell and looked up as the raw resource of that name. When no such resource exists, message
     * updates get the message fallback sound, and every other or unknown type gets the general
     * fallback.
     */
    private fun openSoundResource(uri: String, notificationType: NotificationType?): AssetFileDescriptor {
        var soundUri = uri
        // Keeps only the first run of word characters that ends in .ogg or .wav, which drops any
        // directory part of the path.
        soundUri = Regex("(\\w*)\\.ogg|(\\w*)\\.wav").find(soundUri)?.groups?.get(0)?.value ?: ""
        soundUri = soundUri.replace("/", "")
        soundUri = soundUri.replace(".wav", "")
        soundUri = soundUri.replace(".ogg", "")
        var resourceId = context.resources.getIdentifier(soundUri, "raw", context.packageName)
        if (resourceId == 0) {
            resourceId = R.raw.fallback
            if (notificationType != null) {
                resourceId = when (notificationType) {
                    NotificationType.MessageUpdate -> R.raw.alarm_fallback_message
                    else -> R.raw.fallback
                }
            }
        }
        // The returned descriptor must be closed by the caller; playSound closes it right after
        // handing it to MediaPlayer.
        return context.resources.openRawResourceFd(resourceId)
    }

    /**
     * Current music volume as a whole percentage of its maximum, rounded down: 7 of 15 gives 700 /
     * 15 = 46.
     */
    private fun computeVolumePercent(): Int {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    }

    /**
     * Speaks text on the DTMF stream during a call and on the alarm stream otherwise. The engine
     * volume comes from the notification's percentage, so 80 becomes 0.8f.
     */
    private fun speakText(text: String, volumePercent: Int) {

        val streamVoiceCall = if (isInCall()) AudioManager.STREAM_DTMF else AudioManager.STREAM_ALARM
        maximizeVolume(streamVoiceCall)
        textToSpeech.setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_ACCESSIBILITY)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()
        )

        val params = Bundle().apply {
            putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, streamVoiceCall)
            putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, volumePercent / 100f)

        }
        // While an utterance plays, the music stream is pushed to maximum. onStart records the
        // previous percentage, and each end path (success or either error form) puts it back.
        textToSpeech.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            // -1 means nothing was saved yet. restoreVolume ignores it, so an error before onStart
            // leaves the volume alone.
            private var savedVolume: Int = -1
            override fun onStart(utteranceId: String) {
                savedVolume = computeVolumePercent()
                maximizeVolume(AudioManager.STREAM_MUSIC)

            }

            override fun onDone(utteranceId: String) {
                FileLogger.instance.logNotification("TTS reading successfully finished.")
                restoreVolume(savedVolume)
            }

            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String) {
                FileLogger.instance.logNotification("[WARNING] Error during TTS reading : $utteranceId")
                restoreVolume(savedVolume)
            }

            override fun onError(utteranceId: String, errorCode: Int) {
                super.onError(utteranceId, errorCode)
                FileLogger.instance.logNotification("[WARNING] Error during TTS reading. Code = $errorCode")
                restoreVolume(savedVolume)
            }
        })
        // QUEUE_ADD appends behind any speech still playing, and the text itself serves as the
        // utterance id handed to the listener.
        textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, params, text)
    }

    /**
     * Returns true when the id was already played. Otherwise it records the id and drops the
     * oldest once more than 20 are held. Synchronized so concurrent callers see one consistent
     * list.
     */
    @Synchronized
    private fun markNotificationPlayed(notifId: Long): Boolean {
        if (notifId in recentNotificationIds) {
            return true
        }
        recentNotificationIds += notifId
        if (recentNotificationIds.size > 20) {
            recentNotificationIds.removeAt(0)
        }
        return false
    }

    /**
     * Created during construction, after the init block has run; a failed init status is only
     * logged.
     */
    private val textToSpeech: TextToSpeech = TextToSpeech(context) {
        if (it != TextToSpeech.SUCCESS) {
            FileLogger.instance.logNotification("Problem with TTS init. Status : $it")
        }
    }

    private fun isInCall(): Boolean {
        return audioManager.mode == AudioManager.MODE_IN_CALL
    }

    /**
     * Reads the last sticky battery broadcast without registering a real receiver, because the
     * receiver argument is null. A missing broadcast or an unknown status counts as not charging,
     * so vibration stays allowed.
     */
    private fun isNotCharging(): Boolean {
        val batteryStatus: Intent? =
            @SuppressLint("UnspecifiedRegisterReceiverFlag")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(
                    null,
                    IntentFilter(Intent.ACTION_BATTERY_CHANGED),
                    Context.RECEIVER_EXPORTED
                )
            } else {
                context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            }
        var notCharging = true
        if (batteryStatus != null) {
            val status: Int = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            val isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
            val isFull = status == BatteryManager.BATTERY_STATUS_FULL
            notCharging = !(isCharging || isFull)
        } else {
            FileLogger.instance.logNotification("[WARN] Can't access battery status")
        }
        return notCharging
    }

    private fun showNotification(builder: NotificationCompat.Builder, notificationId: Int) {
        // Glide calls its listener off the main thread; the set is only changed on the main looper.
        mainHandler.post { activeNotificationIds.add(notificationId) }
        notificationManager.notify(notificationId, builder.build())
    }

    /**
     * The duplicate check runs first, so a replayed alarm neither vibrates nor sounds again. The
     * builder is not posted here; it goes to loadAndShowImage, whose Glide listener posts it under
     * alarm.id once the icon loads or fails.
     */
    private fun playAlarmNotification(
        notification: NotificationBase,
        alarm: Alarm,
        growing: Boolean,
    ) {
        if (markNotificationPlayed(notification.id)) {
            FileLogger.instance.logNotification("Notification ${notification.id} already played. Ignoring.")
            return
        }

        // Night mode uses the high-importance channel; day and auto mode use the default one.
        val notificationChannelId = when (lifecycleRepository.getDisplayMode()) {
            is DisplayMode.DayMode, is DisplayMode.AutoMode -> "alarm_channel_default"
            is DisplayMode.NightMode -> "alarm_channel"
        }
        val builder = NotificationCompat.Builder(context, notificationChannelId)

        // Build the intent to launch the application
        val contentIntent = Intent()
        contentIntent.component = ComponentName(context.applicationContext.packageName, "ch.nornetor.moticacare.MainActivity")
        // Request code 1 with FLAG_UPDATE_CURRENT is also used by message notifications, so they
        // all share one PendingIntent that opens the main activity.
        val mainActIntent = PendingIntent.getActivity(
            context.applicationContext,
            1,
            contentIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // A bitmap from ImageLoader becomes the large icon at once; a successful Glide load later
        // replaces it.
        val bitmap = imageRepository.loadBitmap(alarm.iconUrl)
        builder.setSmallIcon(context.applicationInfo.icon)
        builder.setAutoCancel(false)
        builder.setContentTitle(String.format("%s (%s)", alarm.name, alarm.typeName))
        builder.setContentText(alarm.location.name)
        builder.setTicker(alarm.name)
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(alarm.name).setSummaryText(alarm.location.name))
        builder.setOnlyAlertOnce(true)
        builder.setWhen(alarm.openTime.timeInMillis)
        builder.setContentIntent(mainActIntent)
        // The pattern on the builder serves devices before API 26, where channels do not control
        // vibration. From API 26 the vibrator is driven directly below.
        if (notification.shouldVibrate && canVibrate()) {
            builder.setVibrate(VIBRATION_PATTERN)
        }
        bitmap?.let {
            builder.setLargeIcon(it)
        }

        loadAndShowImage(builder, alarm)

        if (notification.shouldVibrate && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (canVibrate()) {
                val vibrationEffect = VibrationEffect.createWaveform(VIBRATION_PATTERN, -1)
                vibrator.vibrate(vibrationEffect)
            }
        }

        // The notification's own uri wins. Otherwise the sound is the ring uri of the first
        // setting for this alarm type whose escalation level equals the alarm's.
        var escalationSound = notification.soundUri
        if (escalationSound == null) {
            val globalEscalationSetting =
                getNotificationSetting.getNotifications(alarm.type).filter { setting -> setting.escalationLevel == alarm.escalationLevel }.firstOrNull()
            escalationSound = globalEscalationSetting?.ringUri
        }

        // Sound needs a positive volume and shouldPlayAlarm's consent.
        escalationSound?.let { sound ->
            if (notification.volume > 0 && shouldPlayAlarm(alarm.priorityLevel)) {
                FileLogger.instance.logNotification("[NotificationPlayerApp] playing alarm sound. Volume is ${notification.volume}")
                playSound(sound, notification.volume, notification.tts, notification.type)
            } else {
                FileLogger.instance.logNotification("[NotificationPlayerApp] Not playing alarm sound. Volume is 0 or user is on phone")
            }
        } ?: run {
            // Reached when neither source gave a uri, so playSound has to resolve the sound
            // through openSoundResource.
            if (notification.volume > 0 && shouldPlayAlarm(alarm.priorityLevel)) {
                FileLogger.instance.logNotification("[NotificationPlayerApp] Alarm sound not found on the phone, playing the embedded one")
                playSound(notification.soundUri ?: "", notification.volume, notification.tts, notification.type)
            } else {
                FileLogger.instance.logNotification("[NotificationPlayerApp] Not playing  embedded alarm sound. Volume is 0 or user is on phone")
            }
        }

        // Priority level 3527 also opens the emergency dialog.
        if (alarm.priorityLevel == 3527) {
            emergencyDialog.onAlarm(alarm)
        }

        // Alarms already closed or pending get their notification withdrawn 15 s later on the main
        // looper.
        if (alarm.status is Resolution.ClosedBy || alarm.status is Resolution.Pending) {
            cancelNotificationDelayed(alarm.id, true)
        }
    }

    /**
     * Unlike alarms, message notifications are posted immediately under message.id, with the
     * sender's role name as title, and no duplicate filter applies.
     */
    private fun playMessageNotification(notification: NotificationBase, message: Message) {
        val channelName = if (message.isPriority) "alarm_channel" else "alarm_channel_default"
        val notificationIntent = Intent()
        notificationIntent.component = ComponentName(context.applicationContext.packageName, "ch.nornetor.moticacare.MainActivity")
        val mainActIntent = PendingIntent.getActivity(
            context.applicationContext,
            1,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(context, channelName)
        builder.setSmallIcon(R.drawable.announcement_gray)
        builder.setAutoCancel(false)
        builder.setContentTitle(contactableRepository.getRoleSummary(notification.staffId)?.name)
        builder.setContentText(message.body)
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(contactableRepository.getRoleSummary(notification.staffId)?.name).setSummaryText(message.body))

        builder.setOnlyAlertOnce(false)

        builder.setContentIntent(mainActIntent)
        if (notification.shouldVibrate && canVibrate()) {
            builder.setVibrate(VIBRATION_PATTERN)
        }
        // Recorded on the main looper so clearQueue, syncNow and saveMessage can later cancel it.
        mainHandler.post { pendingNotificationIds += message.id }

        notificationManager.notify(message.id, builder.build())

        // Vibrate
        if (notification.shouldVibrate && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (canVibrate()) {
                val vibrationEffect = VibrationEffect.createWaveform(VIBRATION_PATTERN, -1)
                vibrator.vibrate(vibrationEffect)
            }
        }

        // Priority messages still sound during a call; others are silent then.
        if (notification.volume > 0 && shouldPlayMessage(message.isPriority)) {
            playSound(notification.soundUri ?: "", notification.volume, notification.tts, notification.type)
        } else {
            FileLogger.instance.logNotification("[NotificationPlayerApp] Not playing message sound. Volume is 0 or user is on phone")
        }

    }

    /**
     * A path naming an existing file is played directly; anything else is looked up as a raw
     * resource by base name. The target stream is raised to maximum, and the player's own volume
     * then sets the loudness. Playback starts asynchronously, and any TTS text is spoken 1.5 s
     * after the start.
     */
    private fun playSound(soundUri: String, volume: Int, tts: String?, type: NotificationType?) {
        val player = MediaPlayer()
        val file = File(soundUri)
        if (!file.exists()) {
            val soundStream: AssetFileDescriptor = openSoundResource(soundUri, type)
            player.setDataSource(soundStream.fileDescriptor, soundStream.startOffset, soundStream.length)
            soundStream.close()
        } else {
            player.setDataSource(soundUri)
        }
        activePlayers.add(player)

        // During a call, the DTMF stream and signalling usage replace the alarm stream and alarm
        // usage.
        val streamVoiceCall = if (isInCall()) {
            AudioManager.STREAM_DTMF
        } else {
            AudioManager.STREAM_ALARM
        }

        val audioStreamType = if (isInCall()) {
            AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING
        } else {
            AudioAttributes.USAGE_ALARM
        }

        maximizeVolume(streamVoiceCall)
        player.setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(audioStreamType)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
                .build()
        )
        // The partial wake lock keeps the CPU running while the sound plays with the screen off.
        player.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK)

        // Map the volume percentage onto a logarithmic scale
        val logarithmic = if (isInCall()) {
            (100 - (volume / 3)).toDouble()
        } else {
            (100 - volume).toDouble()
        }

        // Worked values: volume 90 outside a call gives 100 - 90 = 10, and 1 - ln 10 / ln 100 =
        // 0.5. In a call, 90 / 3 = 30 gives 70 and about 0.08. Volume 0 gives 100 and thus 0.
        val logarithmicVolume = (1 - (ln(logarithmic) / ln(100.0))).toFloat()
        player.setVolume(logarithmicVolume, logarithmicVolume)
        // Returning true marks the error as handled, so the completion listener is not called as
        // well. Either path releases the player and drops it from activePlayers.
        player.setOnErrorListener { mp: MediaPlayer, what: Int, extra: Int ->
            mp.release()
            activePlayers.remove(mp)
            true
        }
        player.setOnCompletionListener { mp ->
            mp.release()
            activePlayers.remove(mp)
        }
        // Runs once asynchronous preparation finishes; speech waits 1.5 s so it begins after the
        // sound has started.
        player.setOnPreparedListener {
            it.start()
            tts?.let { text ->
                mainHandler.postDelayed({ speakText(text, volume) }, 1500)
            }
        }
        player.prepareAsync()
        // Counted when preparation is requested, before the sound actually starts or could fail.
        notificationRecorder.onNotificationPlayed()
    }

    /**
     * true waits 15 s, and false acts on the next main-looper turn. Both forget the id in
     * activeNotificationIds before cancelling.
     */
    private fun cancelNotificationDelayed(notificationId: Int, delayed: Boolean) {
        if (delayed) {
            mainHandler.postDelayed(
                {
                    activeNotificationIds.remove(notificationId)
                    notificationManager.cancel(notificationId)
                },
                15000
            )
        } else {
            mainHandler.post {
                activeNotificationIds.remove(notificationId)
                notificationManager.cancel(notificationId)
            }
        }
    }

    /**
     * Membership is checked inside the posted task, so cancelling the same id twice cancels it
     * only once.
     */
    private fun cancelPendingNotification(id: Int) {
        mainHandler.post {
            if (id in pendingNotificationIds) {
                pendingNotificationIds.remove(id)
                notificationManager.cancel(id)
            }
        }
    }

    /**
     * submit() runs the load in the background, and BitmapLoadListener posts the notification on
     * either outcome.
     */
    private fun loadAndShowImage(builder: NotificationCompat.Builder, alarm: Alarm) {
        val adminloader = Glide.with(context)

        adminloader.asBitmap()
            .load(alarm.iconUrl)
            .addListener(BitmapLoadListener(builder, alarm))
            .submit()
    }

    /**
     * Only the music stream is later restored, by the TTS listener. The alarm and DTMF streams
     * stay at maximum after this call.
     */
    private fun maximizeVolume(stream: Int) {
        val max = audioManager.getStreamMaxVolume(stream)
        audioManager.setStreamVolume(stream, max, AudioManager.FLAG_VIBRATE)
    }

    /**
     * Cancels after 2 s without touching the id sets; used for finished mail status notifications.
     */
    private fun cancelNotificationLater(id: Int) {
        mainHandler.postDelayed(
            {
                notificationManager.cancel(id)
            },
            2000
        )
    }

    /**
     * Inverse of computeVolumePercent, rounding down: 46 percent of a 15-step maximum gives 690 /
     * 100 = 6.
     */
    private fun setVolumePercent(percent: Int) {
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val targetVolume = max * percent / 100
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, AudioManager.FLAG_VIBRATE)
    }

    /**
     * Outside a call every alarm sounds; during a call only priority levels 3525 and 3527 do.
     */
    private fun shouldPlayAlarm(priorityLevel: Int): Boolean {
        return !isInCall() || priorityLevel == 3525 || priorityLevel == 3527
    }

    private fun shouldPlayMessage(isPriorityMessage: Boolean): Boolean {
        return !isInCall() || isPriorityMessage
    }

    /**
     * Vibration is suppressed during a call and while the battery is charging or full.
     */
    private fun canVibrate(): Boolean {
        return !isInCall() && isNotCharging()
    }

    /**
     * -1 is the unsaved marker from the TTS listener.
     */
    private fun restoreVolume(percent: Int) {
        if (percent != -1) setVolumePercent(percent)
    }

    /**
     * Both outcomes set the app icon as the small icon and post the builder under the alarm id, so
     * an alarm is shown even when its icon cannot load.
     */
    inner class BitmapLoadListener(
        private val builder: NotificationCompat.Builder,
        private val alarm: Alarm,
    ) : RequestListener<Bitmap> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>,
            isFirstResource: Boolean,
        ): Boolean {
            // Load the default, application icon
            builder.setSmallIcon(context.applicationInfo.icon)
            showNotification(builder, alarm.id)
            // False lets Glide also report the failure to the target.
            return false
        }

        override fun onResourceReady(
            resource: Bitmap,
            model: Any,
            target: Target<Bitmap>,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean {
            builder.setSmallIcon(context.applicationInfo.icon)
            builder.setLargeIcon(resource)
            showNotification(builder, alarm.id)
            // True marks the resource as consumed, so the target does not receive it.
            return true
        }
    }

    /**
     * Entry point for alarm events; all alarm handling happens in playAlarmNotification.
     */
    override fun handleMessage(notification: NotificationBase, alarm: Alarm, growing: Boolean) {
        playAlarmNotification(notification, alarm, growing)
    }

    /**
     * Each read posts a new ongoing, indeterminate mail-sending notification and returns its id,
     * which is uptime milliseconds truncated to Int. updateEmailStatus replaces that notification
     * when given the same value as status.pendingCount.
     */
    override val pendingCount: Int
        get() {
            val reportId = SystemClock.uptimeMillis().toInt()
            val builder = NotificationCompat.Builder(context, "email_channel")
            builder.setSmallIcon(R.drawable.ic_email_black_24dp)
            builder.setAutoCancel(false)
            builder.setProgress(0, 0, true)
            builder.setOngoing(true)
            builder.setContentTitle(context.getString(R.string.TRANSLATION_NEWAPP_SENDING_PICTURE_MAIL))
            builder.setOnlyAlertOnce(false)
            notificationManager.notify(reportId, builder.build())
            return reportId
        }

    override fun applyUpdate(report: Report) {
        reportManager.updateState(report)
    }

    override fun clearQueue() {
        // Cancellation and removal happen in posted tasks, not inside this loop.
        for (id in pendingNotificationIds) {
            cancelPendingNotification(id)
        }
    }

    override fun saveMessage(notification: NotificationBase, message: Message) {
        // Status 3546 is always shown; status 3545 is shown only when the sender's staff id
        // differs from the user's. Any other message cancels its notification if one is still
        // pending.
        if ((message.staffId != preferencesRepository.getStaffId() && message.status == 3545) || message.status == 3546) {
            // Launched on GlobalScope, so building, posting and starting the sound run off the
            // caller's thread.
            GlobalScope.launch {
                playMessageNotification(notification, message)
            }
        } else {
            GlobalScope.launch {
                cancelPendingNotification(message.id)
            }
        }
    }

    /**
     * Withdraws every message and alarm notification, with alarms skipping the 15 s delay.
     */
    override fun syncNow() {
        for (id in pendingNotificationIds) {
            cancelPendingNotification(id)
        }
        for (id in activeNotificationIds) {
            cancelNotificationDelayed(id, false)
        }
    }

    /**
     * Retry keeps an ongoing spinner showing the attempt number. Success and Error become
     * dismissible and are cancelled 2 s later. All three post under status.pendingCount.
     */
    override fun updateEmailStatus(status: SyncResult) {
        val builder = NotificationCompat.Builder(context, "email_channel")
        builder.setSmallIcon(R.drawable.ic_email_black_24dp)

        when (status) {
            is SyncResult.Retry -> {
                builder.setAutoCancel(false)
                builder.setContentText(context.getString(R.string.TRANSLATION_NEWAPP_SENDING_PICTURE_RETRY, status.attempt))
                builder.setProgress(0, 0, true)
                builder.setOngoing(true)
            }

            is SyncResult.Success -> {
                builder.setAutoCancel(true)
                builder.setContentText(context.getString(R.string.TRANSLATION_NEWAPP_SENDING_PICTURE_SUCCESS))
                // A full, determinate bar replaces the spinner.
                builder.setProgress(100, 100, false)
                builder.setOngoing(false)
                // The 2 s delay lets the notify call below post the final state first.
                cancelNotificationLater(status.pendingCount)
            }

            is SyncResult.Error -> {
                builder.setAutoCancel(true)
                builder.setContentText(context.getString(R.string.TRANSLATION_NEWAPP_SENDING_PICTURE_FAIL))
                builder.setOngoing(false)
                cancelNotificationLater(status.pendingCount)
            }
        }

        builder.setContentTitle(context.getString(R.string.TRANSLATION_NEWAPP_SENDING_PICTURE_MAIL))
        builder.setOnlyAlertOnce(false)
        notificationManager.notify(status.pendingCount, builder.build())
    }

    companion object {
        /**
         * The waveform alternates off and on, starting with off: no delay, 500 ms on, 500 off, 500
         * on, 500 off. With repeat index -1 it plays once.
         */
        private val VIBRATION_PATTERN = longArrayOf(0, 500, 500, 500, 500)
    }

}
