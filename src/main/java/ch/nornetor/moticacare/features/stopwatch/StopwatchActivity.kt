/*
 * Runs a stopwatch screen on which a gauge ring sweeps once per minute and elapsed time is
 * announced by tone and speech. The start button resets the chronometer to zero, starts the shared
 * gauge animation and attaches a new TickListener. On each tick that listener parses the
 * chronometer text. It beeps and speaks at the 15 and 30 second marks of the first minute and at
 * every full minute, and it restarts the gauge at each full minute. The toggles only flip fields
 * the listener reads, and onPause stops the run.
 */
package ch.nornetor.moticacare.features.stopwatch

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Bundle
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.Chronometer
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.repository.AppPreferences
import app.search.FileLogger
import app.ui.binding.StopwatchBinding
import app.ui.util.toFrenchNumberWords
import ch.nornetor.motica.care.R
import com.lokalise.sdk.LokaliseContextWrapper
import org.koin.android.ext.android.inject
import shared.ContactSectionGroup
import shared.GaugeAnimation

class StopwatchActivity : AppCompatActivity() {

    private lateinit var activityStopwatchBinding: StopwatchBinding
    /**
     * This is true while the chronometer runs; the start branch sets it and stopTimer clears it,
     * so the button's click handler knows which way to switch.
     */
    private var running = false
    private var audioManager: AudioManager? = null
    /**
     * The generator is created at construction time on the alarm stream at volume 100 and released
     * in onDestroy.
     */
    val toneGenerator = ToneGenerator(AudioManager.STREAM_ALARM, 100)
    private var textToSpeech: TextToSpeech? = null
    /**
     * This field and voiceEnabled are read by TickListener on every tick, so a toggle takes effect
     * at the next marker without restarting the run.
     */
    private var soundEnabled = true
    private var voiceEnabled = true

    private val settings: ContactSectionGroup by inject()
    private val tracker: AppPreferences by inject()

    /**
     * The base context is wrapped before it is attached, so later resource lookups, including
     * every getString here, go through the wrapper.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activityStopwatchBinding = StopwatchBinding.inflate(layoutInflater)
        setContentView(activityStopwatchBinding.root)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // One instance is shared by the start button and TickListener, which restarts it at each
        // full minute; the 60 000 ms linear duration matches one chronometer minute.
        val gaugeAnimation = GaugeAnimation(activityStopwatchBinding.gaugeCircle, 360)
        gaugeAnimation.duration = 60_000
        gaugeAnimation.interpolator = LinearInterpolator()

        // Initialisation reports its status through this callback. A failure is only logged, and
        // the listener still calls speak on this instance.
        val tts = TextToSpeech(this) {
            if (it != TextToSpeech.SUCCESS)
                FileLogger.instance.logNotification("Problem with TTS init. Status : $it")
        }
        textToSpeech = tts

        activityStopwatchBinding.topBar.title.text = getString(R.string.TRANSLATION_NEWAPP_CHRONO)
        activityStopwatchBinding.topBar.backIcon.setOnClickListener {
            finish()
        }

        activityStopwatchBinding.toggleBeep.setOnClickListener {
            soundEnabled = !soundEnabled
            if (!soundEnabled) {
                // A grey colour filter marks the beep as off; the else branch clears both the
                // filter and the tint to restore the original look.
                activityStopwatchBinding.toggleBeepBg.setColorFilter(ContextCompat.getColor(this, R.color.gray))
            } else {
                activityStopwatchBinding.toggleBeepBg.colorFilter = null
                activityStopwatchBinding.toggleBeepBg.imageTintList = null
            }
        }

        activityStopwatchBinding.toggleChronometer.setOnClickListener {
            if (running) {
                // Start -> Stop
                stopTimer()
            } else {
                // Stop -> Start
                running = true
                activityStopwatchBinding.toggleChronometerText.text = getString(R.string.TRANSLATION_NEWAPP_STOPWATCH_STOP)
                activityStopwatchBinding.toggleChronometer.setBackgroundResource(R.drawable.circular_button_red_bg)
                // The base is set to now on every start, so a stop followed by a start counts
                // again from 0:00 rather than resuming.
                activityStopwatchBinding.chronometer.base = SystemClock.elapsedRealtime()
                activityStopwatchBinding.chronometer.start()
                activityStopwatchBinding.gaugeCircle.startAnimation(gaugeAnimation)
                // A new listener is created on each start, which resets tickCount to 1 so the
                // first tick is skipped again.
                activityStopwatchBinding.chronometer.onChronometerTickListener = TickListener(this, gaugeAnimation, tts)
            }
        }

        activityStopwatchBinding.toggleTts.setOnClickListener {
            voiceEnabled = !voiceEnabled
            if (!voiceEnabled) {
                activityStopwatchBinding.toggleTtsBg.setColorFilter(ContextCompat.getColor(this, R.color.gray))
            } else {
                activityStopwatchBinding.toggleTtsBg.colorFilter = null
                activityStopwatchBinding.toggleTtsBg.imageTintList = null
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stopping on pause ends the run when the screen is left; coming back requires another
        // start, which begins at 0:00.
        stopTimer()
    }

    override fun onDestroy() {
        // Speech and tone resources are freed before super.onDestroy; the reference is nulled
        // after shutdown.
        textToSpeech?.shutdown()
        textToSpeech = null
        toneGenerator.release()
        super.onDestroy()
    }

    private fun stopTimer() {
        running = false
        activityStopwatchBinding.toggleChronometerText.text = getString(R.string.TRANSLATION_NEWAPP_STOPWATCH_START)
        activityStopwatchBinding.toggleChronometer.setBackgroundResource(R.drawable.circular_button_green_bg)
        activityStopwatchBinding.chronometer.stop()
        // Only the gauge animation is removed; the chronometer text keeps the last time shown.
        activityStopwatchBinding.gaugeCircle.clearAnimation()
    }

    private class TickListener(
            private val activity: StopwatchActivity,
            private val gaugeAnimation: GaugeAnimation,
            private val tts: TextToSpeech) : Chronometer.OnChronometerTickListener {
        /**
         * The count starts at 1 so that the first tick, which shows 00:00, fails the tickCount > 1
         * test and makes no announcement.
         */
        private var tickCount = 1L

        @Suppress("KotlinConstantConditions")
        override fun onChronometerTick(chronometer: Chronometer) {
            val t = chronometer.text
            val list = t.split(":")
            // The text is either MM:SS or H:MM:SS. For example, "1:02:30" gives minutes "62" and
            // seconds "30", and "05:15" gives minutes "05".
            val minutes = if (list.size > 2) (list[0].toInt() * 60 + list[1].toInt()).toString() else list[0]
            val seconds = list[list.size - 1]
            // The 15 and 30 second marks pass only while minutes is below 1, and every :00 mark
            // passes. So 00:15, 00:30, 01:00 and 02:00 fire, while 01:15 does not.
            if (tickCount > 1 && (seconds == "00" || seconds == "15" || seconds == "30") && (minutes.toInt() < 1 || seconds == "00")) {
                if (seconds == "00") {
                    activity.activityStopwatchBinding.gaugeCircle.clearAnimation()
                    activity.activityStopwatchBinding.gaugeCircle.startAnimation(gaugeAnimation)
                }
                if (activity.soundEnabled) {
                    // The tone plays for 250 ms.
                    activity.toneGenerator.startTone(93, 250)
                }
                // Speech is limited to minutes up to 60; past that, only the beep and the gauge
                // restart happen.
                if (activity.voiceEnabled && minutes.toInt() <= 60) {
                    val maxVolume = activity.audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                    // Before each announcement, the music stream is raised to its maximum so
                    // speech on that stream is heard.
                    activity.audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume ?: 0, AudioManager.FLAG_VIBRATE)
                    tts.setAudioAttributes(
                            AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_ACCESSIBILITY)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                                    .build()
                    )
                    val params = Bundle().apply {
                        putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, AudioManager.STREAM_MUSIC)
                        putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, 1f)
                    }
                    // A minute count of 1 takes the singular word and a larger count the plural.
                    // At 0, for example at 00:15, the minutes text is empty.
                    val textTtsMinutes = if (activity.settings.spellsOutNumbers()) { // Spell the minutes out in words
                        when {
                            minutes.toInt() == 1 -> {
                                tts.toFrenchNumberWords(minutes.toInt()) + activity.getString(R.string.TRANSLATION_NEWAPP_TIME_MINUTE)
                            }
                            minutes.toInt() > 1 -> {
                                tts.toFrenchNumberWords(minutes.toInt()) + activity.getString(R.string.TRANSLATION_NEWAPP_TIME_MINUTES)
                            }
                            else -> {
                                ""
                            }
                        }
                    } else {
                        when {
                            minutes.toInt() == 1 -> {
                                "${minutes.toInt()}${activity.getString(R.string.TRANSLATION_NEWAPP_TIME_MINUTE)}"
                            }
                            minutes.toInt() > 1 -> {
                                "${minutes.toInt()}${activity.getString(R.string.TRANSLATION_NEWAPP_TIME_MINUTES)}"
                            }
                            else -> {
                                ""
                            }
                        }
                    }
                    // Seconds above 1 are appended: 02:00 yields only the minutes text, while
                    // 00:30 yields ", 30" followed by the seconds word.
                    val text =
                        if (seconds.toInt() > 1) "$textTtsMinutes, $seconds${activity.getString(R.string.TRANSLATION_NEWAPP_TIME_SECONDS)}"
                        else textTtsMinutes

                    @Suppress("DEPRECATION")
                    tts.speak(text, TextToSpeech.QUEUE_ADD, params, null)
                }
            }
            // The count increases on every tick, including ticks that make no announcement.
            tickCount++
        }
    }

}
