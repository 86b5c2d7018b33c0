/*
 * Runs the in-call screen for one phone call: it hosts the call fragments, keeps an ongoing-call
 * notification, and shows a draggable floating bubble over other apps while the screen is hidden.
 * A call object is placed in a static slot by setPendingCall, and onNewIntent consumes it to
 * choose between the incoming and outgoing fragments. The view model supplies call state and
 * contact data, and observers turn these into notifications under the single id 8. The lifecycle
 * methods keep the pieces in step: onResume hides the bubble and takes a proximity wake lock,
 * onPause releases the lock, onStop shows the bubble again, and onDestroy ends all calls and
 * removes everything.
 */
package ch.nornetor.moticacare.dialer.ui.ongoingCall.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.PowerManager
import android.telecom.Call
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.fragment.app.commit
import app.call.IncomingCallFragment
import com.bumptech.glide.Glide
import app.search.FileLogger
import com.bumptech.glide.request.target.Target
import com.github.jorgecastilloprz.FABProgressCircle
import com.lokalise.sdk.LokaliseContextWrapper
import dialer.ongoingcall.viewmodel.OngoingCallViewModel
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import ch.nornetor.motica.care.R
import ch.nornetor.moticacare.dialer.ui.ongoingCall.fragments.OnNewOutgoingCallFragment
import ch.nornetor.moticacare.dialer.ui.ongoingCall.fragments.OngoingCallFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.abs

class NewOngoingCallActivity : AppCompatActivity() {
    /**
     * Sides of the usable screen area that the bubble snaps to after a drag.
     */
    enum class ScreenEdge { TOP, RIGHT, LEFT, BOTTOM }

    companion object {
        /**
         * Set from outside before the activity is started or brought forward, then cleared by
         * onNewIntent once it has been handled, so each call is added at most once.
         */
        private var pendingCall: Call? = null
        fun setPendingCall(call: Call?) {
            pendingCall = call
        }
    }

    /**
     * TelephonyManager SIM states for slots 0 and 1. Below Android O only slot 0 is read and slot
     * 1 stays 0.
     */
    private var simState0 = 0
    private var simState1 = 0
    /**
     * The floating return-to-call bubble, or null until showOverlay inflates it.
     */
    private var overlayView: View? = null
    /**
     * Set when the bubble is tapped so that onResume can hide the progress circle the tap started.
     */
    private var overlayClicked = false
    /**
     * Largest movement in raw pixels, on each axis, that still counts as a tap rather than a drag.
     */
    private val dragThreshold = 50f
    /**
     * Raw screen position of the last ACTION_DOWN on the bubble, compared on ACTION_UP to tell a
     * tap from a drag.
     */
    var touchDownX = 0f
    var touchDownY = 0f
    private var wakeLock: PowerManager.WakeLock? = null
    private val viewModel: OngoingCallViewModel by viewModel()

    /**
     * Takes a proximity wake lock that turns the screen off while the phone is held to the ear. A
     * new lock is made on every onResume and released in onPause. The two-hour timeout frees it
     * even if release is never reached.
     */
    private fun acquireWakeLock() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val pm = getSystemService(POWER_SERVICE) as PowerManager
            wakeLock = pm.newWakeLock(
                PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                Build.ID + ":WAKELOCK_TAG"
            )
            wakeLock?.acquire(2 * 60 * 60 * 1000L /*2 hours*/)
        }
    }

    /**
     * Wraps the base context so that resource strings for this activity are looked up through
     * LokaliseContextWrapper.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }

    /**
     * Back first cancels an active auto-answer and takes the call off hold. It only navigates when
     * the dialpad or add-contact fragment is present; otherwise the press is swallowed, so it
     * cannot leave the call screen.
     */
    override fun onBackPressed() {
        if (viewModel.isAutoAnswer()) {
            viewModel.setHold(false)
            viewModel.setAutoAnswer(false)
        }
        if (supportFragmentManager.findFragmentByTag("TAG_FRAGMENT_DIALPAD") != null || supportFragmentManager.findFragmentByTag("TAG_FRAGMENT_ADD_CONTACT") != null)
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_ongoing_call_activity)
        // Set before any content decision so the screen can appear over the lock screen for an
        // incoming call.
        setupWindowFlags()
        val tm = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel2()
            simState0 = tm.getSimState(0)
            simState1 = tm.getSimState(1)
        } else {
            simState0 = tm.simState
        }
        // The base call fragment is added only on first creation; after recreation the fragment
        // manager restores it, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.call_main_frame, OngoingCallFragment())
            }
        }
        // At least one SIM slot must report READY. Otherwise the user gets a toast and the
        // activity finishes without handling the pending call.
        if ((simState0 == TelephonyManager.SIM_STATE_READY) || (simState1 == TelephonyManager.SIM_STATE_READY)) {

            // The launching intent is routed through onNewIntent so the first call is handled by
            // the same code as later ones.
            onNewIntent(intent)
        } else {
            Toast.makeText(
                this,
                getString(R.string.TRANSLATIONS_NEWAPP_DIALER_TOAST_NO_SIM_DETECTED),
                Toast.LENGTH_SHORT
            ).show()
            finish()
        }
        // One-shot observer: it removes itself after the first value. If that call is dialing or
        // ringing, it waits for the pending call state to become null and then posts the simple
        // ongoing notification, once.
        viewModel.getCallState().observe(this) { call ->
            if ((call?.callState == Call.STATE_DIALING) || (call?.callState == Call.STATE_RINGING)) {
                viewModel.getPendingCallState().observe(this) { changed ->
                    if (changed == null) {
                        showOngoingNotification()
                        viewModel.getPendingCallState().removeObservers(this)
                    }
                }
            }
            viewModel.getCallState().removeObservers(this)
        }
        // Each contact update reposts the call notification. Without a picture it is posted at
        // once with the default icon; otherwise it is posted after the image load finishes.
        viewModel.getCallStateInfo().observe(this) { contact ->
            if (contact != null) {
                if (contact.picture.isNullOrEmpty()) {
                    showCallNotification(contact.name ?: contact.phoneNumber)
                } else {
                    // Both listener outcomes post a notification, so a failed image still produces
                    // one, with the default icon. Returning false lets Glide go on with its normal
                    // handling.
                    Glide.with(this)
                        .asBitmap()
                        .load(contact.picture)
                        .addListener(object : RequestListener<Bitmap> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Bitmap>,
                                isFirstResource: Boolean
                            ): Boolean {
                                showCallNotification(contact.name ?: contact.phoneNumber)
                                return false
                            }

                            override fun onResourceReady(
                                resource: Bitmap,
                                model: Any,
                                target: Target<Bitmap>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                showCallNotification(contact.name ?: contact.phoneNumber, resource)
                                return false
                            }
                        })
                        .submit()
                }
            }
        }
    }

    /**
     * Posts the detailed call notification under id 8, the same id used by showOngoingNotification
     * and cancelCallNotification, so each post replaces the other. Tapping it reopens this
     * activity through its current intent under request code 1.
     */
    @SuppressLint("RestrictedApi")
    private fun showCallNotification(
        name: String?,
        photo: Bitmap? = null
    ) {
        val notificationIntent = this.intent
        val pendingIntent = PendingIntent.getActivity(
            this.applicationContext,
            1,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notificationManager =
            this.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val builder = NotificationCompat.Builder(this, "CURRENT_CALL_CHANNEL")
        builder.setSmallIcon(R.drawable.icon_phone_white)
        builder.setAutoCancel(false)
        builder.setLargeIcon(photo ?: BitmapFactory.decodeResource(this.resources, R.drawable.default_user_icon))
        builder.setContentTitle(name)
        builder.setContentText(this.getString(R.string.TRANSLATION_NEWAPP_INCALL_NOTIFICATION))
        // Shows time elapsed since the notification's timestamp, giving a running call timer.
        builder.setUsesChronometer(true)
        // Later reposts under id 8 update the content silently instead of alerting again.
        builder.setOnlyAlertOnce(true)
        builder.setColor(getColor(R.color.green))
        builder.setOngoing(true)
        builder.setContentIntent(pendingIntent)
        builder.setColorized(true)

        notificationManager.notify(8, builder.build())
    }

    /**
     * Must run before either notification is built, because both use this channel id. High
     * importance with no sound lets it show prominently without a ringtone of its own. Creating a
     * channel whose id already exists does not add a second one.
     */
    private fun createNotificationChannel2() {
        val CHANNEL_ONE_ID = "CURRENT_CALL_CHANNEL"
        val CHANNEL_ONE_NAME = "Ongoing Call"
        val notificationChannel = NotificationChannel(
            CHANNEL_ONE_ID,
            CHANNEL_ONE_NAME,
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationChannel.apply {
            description = "Ongoing Call"
            setSound(null, null)
        }
        val notificationManager =
            this.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)
    }

    /**
     * Destroying the screen ends every call in the view model, and only then clears the
     * notification, bubble and wake lock.
     */
    override fun onDestroy() {
        viewModel.terminateAllCalls()
        cancelCallNotification()
        removeOverlay()
        releaseWakeLock()
        super.onDestroy()
    }

    /**
     * Handles the call left in pendingCall. A ringing call gets the incoming-call fragment and an
     * outgoing call gets the outgoing one. popBackStack first drops any earlier call fragment, so
     * only one sits on the back stack. With no pending call, for example when the bubble brings
     * the activity forward, nothing happens.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (pendingCall != null) {
            // isDialing is set to true by showOverlay, so only one bubble is added however many
            // calls arrive.
            if (!viewModel.isDialing) {
                showOverlay()
            }
            if (pendingCall?.state == Call.STATE_RINGING) {
                viewModel.addCall(pendingCall!!, false)
                supportFragmentManager.popBackStack()
                supportFragmentManager.commit {
                    add(R.id.call_main_frame,
                        IncomingCallFragment()
                    ).addToBackStack(null)
                }
            } else {
                // For a handle whose scheme-specific part is "4", only a log line is written; no
                // call is added and no fragment is shown.
                if (pendingCall?.details?.handle?.schemeSpecificPart == "4") {
                    FileLogger.logComm("[NewOngoingCallActivity] Start transfert")
                } else {
                    viewModel.addCall(pendingCall!!, true)
                    supportFragmentManager.popBackStack()
                    supportFragmentManager.commit {
                        add(R.id.call_main_frame, OnNewOutgoingCallFragment())
                            .addToBackStack(null)
                    }
                }
            }
            pendingCall = null
        }
    }

    override fun onPause() {
        super.onPause()
        releaseWakeLock()
    }

    /**
     * While the activity is in front the bubble is hidden. If the user came back by tapping it,
     * the progress circle started by that tap is hidden too.
     */
    override fun onResume() {
        super.onResume()
        if (overlayClicked) {
            val fab =
                overlayView?.findViewById<FABProgressCircle>(R.id.fabProgressCircle)
            fab?.hide()
            overlayClicked = false
        }
        overlayView?.visibility = View.GONE
        acquireWakeLock()
    }

    /**
     * The isHeld check avoids releasing a lock that is not held, or has already timed out, which
     * PowerManager rejects with an exception.
     */
    private fun releaseWakeLock() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && wakeLock?.isHeld == true) {
            wakeLock?.release()
        }
    }

    /**
     * Once the call screen is no longer visible the bubble reappears over other apps, with its
     * progress circle reset.
     */
    override fun onStop() {
        super.onStop()
        overlayView?.visibility = View.VISIBLE
        try {
            val fab =
                overlayView?.findViewById<FABProgressCircle>(R.id.fabProgressCircle)
            fab?.hide()
        } catch (exception: Exception) {
            FileLogger.logExceptions("[NewOngoingCallActivity] onStop: ${exception.message}")
        }
    }

    /**
     * Fast start, slow finish: t = 0 gives 0, t = 0.5 gives 0.875, t = 1 gives 1.
     */
    private fun easeOutCubic(t: Float): Double {
        return 1 - Math.pow((1.0 - t), 3.0)
    }

    /**
     * Picks the side with the smallest distance to the point. Example on a 1080 x 2000 area at
     * (100, 900): bottom 1100, right 980, left 100, top 900, so LEFT. Ties go to whichever edge
     * the HashMap yields first, because only a strictly smaller distance replaces the current
     * choice.
     */
    private fun findNearestEdge(activity: Activity, posX: Int, posY: Int): ScreenEdge {
        val screenSize = getScreenSize(activity)

        val distancesToEdges = hashMapOf(
            ScreenEdge.BOTTOM to screenSize.second - posY,
            ScreenEdge.RIGHT to screenSize.first - posX,
            ScreenEdge.LEFT to posX,
            ScreenEdge.TOP to posY
        )

        var nearestEdge: ScreenEdge? = null
        var shortestDistance: Int? = null
        distancesToEdges.forEach { (edge, distance) ->
            if (distance < (shortestDistance ?: Int.MAX_VALUE)) {
                shortestDistance = distance
                nearestEdge = edge
            }
        }

        return nearestEdge ?: ScreenEdge.TOP
    }

    /**
     * With BOTTOM or START gravity, x counts from the left and y counts upward from the bottom, so
     * callers must turn top-based touch coordinates into bottom-based ones. Not focusable and not
     * touch modal means keys and touches outside the bubble reach whatever is underneath.
     */
    private fun createOverlayLayoutParams(x: Int = 40, y: Int = 130) =
        WindowManager.LayoutParams().apply {
            gravity = Gravity.BOTTOM or Gravity.START
            this.x = x
            this.y = y
            type =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                else WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
            flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            format = PixelFormat.TRANSLUCENT
        }

    // Moves the point onto the screen edge closest to it
    private fun positionOnEdge(activity: Activity, targetX: Int, targetY: Int): Pair<Int, Int> {
        // Example on a 1080 x 2000 area: (100, 900) is nearest LEFT and becomes (0, 900); (500,
        // 1950) is nearest BOTTOM and becomes (500, 2000).
        val nearestEdge = findNearestEdge(activity, targetX, targetY)
        val (screenWidth, screenHeight) = getScreenSize(activity)

        return when (nearestEdge) {
            ScreenEdge.LEFT -> Pair(0, targetY)
            ScreenEdge.RIGHT -> Pair(screenWidth, targetY)
            ScreenEdge.TOP -> Pair(targetX, 0)
            ScreenEdge.BOTTOM -> Pair(targetX, screenHeight)
        }
    }

    /**
     * Uses request code 1 and the current intent, like showCallNotification, so with
     * FLAG_UPDATE_CURRENT both notifications share one PendingIntent slot.
     */
    private fun createCallPendingIntent(flags: Int): PendingIntent =
        PendingIntent.getActivity(
            applicationContext,
            1,
            intent,
            flags
        )

    /**
     * On Android R and later, system bar insets are subtracted from the window bounds. Older
     * versions use the display metrics as they are. The result is (width, height) in pixels.
     */
    private fun getScreenSize(activity: Activity): Pair<Int, Int> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = activity.windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            )
            return Pair(
                windowMetrics.bounds.width() - insets.left - insets.right,
                windowMetrics.bounds.height() - insets.bottom - insets.top
            )
        } else {
            val displayMetrics = DisplayMetrics()
            val windowManager = activity.windowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            return Pair(displayMetrics.widthPixels, displayMetrics.heightPixels)
        }
    }

    /**
     * Detaches the bubble from the window manager. overlayView keeps its reference.
     */
    private fun removeOverlay() {
        overlayView?.let { view ->
            val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
            windowManager.removeView(view)
        }
    }

    /**
     * Uses both the newer activity methods and the older window flags to show over the lock screen
     * and turn the screen on. FLAG_LAYOUT_NO_LIMITS lets the window extend beyond the screen
     * bounds.
     */
    private fun setupWindowFlags() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        }
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    /**
     * Inflates the bubble and adds it to the window manager as an overlay. Its touch listener
     * drags it, snaps it to the nearest edge on release, or reopens this activity on a tap.
     */
    private fun showOverlay() {
        val layoutInflater =
            getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        overlayView =
            layoutInflater.inflate(R.layout.return_to_call_layout_overlay, null)
        overlayView?.let { view ->
            val layoutParams = createOverlayLayoutParams()

            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)
            val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
            windowManager.addView(view, layoutParams)
            viewModel.isDialing = true
            view.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    if (v != null) {
                        // Half the bubble's size is used to keep its centre under the finger.
                        val touchX = (v.width / 2)
                        val touchY = (v.height / 2)
                        if (event != null) {
                            val x = event.rawX.toInt() - touchX
                            val y = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                                (event.rawY.toInt())
                            else
                                event.rawY.toInt() + touchY

                            // The overlay's y runs upward from the bottom, so the top-based touch
                            // y is flipped. Example on R with a usable height of 2000: rawY 1500
                            // becomes y 500.
                            val relativePosition =
                                Pair(x, getScreenSize(this@NewOngoingCallActivity).second - y)

                            if (event.action == MotionEvent.ACTION_DOWN) {
                                touchDownX = event.rawX
                                touchDownY = event.rawY
                            }

                            // Every move event places the bubble at the finger's position straight
                            // away, without animation.
                            if (event.action == MotionEvent.ACTION_MOVE) {
                                windowManager.updateViewLayout(
                                    view,
                                    this@NewOngoingCallActivity.createOverlayLayoutParams(
                                        relativePosition.first,
                                        relativePosition.second
                                    )
                                )
                                return false
                            } else if (event.action == MotionEvent.ACTION_UP) {
                                val moveX = abs(event.rawX - touchDownX)
                                val moveY = abs(event.rawY - touchDownY)

                                // A release within 50 pixels of the press on both axes is a tap. A
                                // 10 x 30 movement is a tap; a 10 x 60 movement is a drag.
                                if (moveX < dragThreshold && moveY < dragThreshold) {
                                    overlayClicked = true
                                    val fab =
                                        overlayView?.findViewById<FABProgressCircle>(R.id.fabProgressCircle)
                                    fab?.show()
                                    // REORDER_TO_FRONT brings the running instance back rather
                                    // than making a new one; its onNewIntent then finds no pending
                                    // call and changes nothing.
                                    startActivity(
                                        Intent(
                                            this@NewOngoingCallActivity,
                                            NewOngoingCallActivity::class.java
                                        ).apply {
                                            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                        }
                                    )
                                } else {
                                    // The edge point comes from the finger's raw position and is
                                    // converted to bubble parameters: x moves left by half the
                                    // width, and y is flipped to count from the bottom, minus half
                                    // the height.
                                    val screenPos =
                                        positionOnEdge(
                                            this@NewOngoingCallActivity,
                                            event.rawX.toInt(),
                                            event.rawY.toInt()
                                        )

                                    val finalPosition = Pair(
                                        screenPos.first - touchX,
                                        getScreenSize(this@NewOngoingCallActivity).second - screenPos.second - touchY
                                    )

                                    // A 100 ms glide updated every 5 ms gives about 20 position
                                    // steps.
                                    val duration: Long = 100
                                    val interval: Long = 5
                                    var layoutParam =
                                        this@NewOngoingCallActivity.createOverlayLayoutParams(
                                            finalPosition.first,
                                            finalPosition.second
                                        )
                                    object : CountDownTimer(duration, interval) {
                                        override fun onTick(millisLeft: Long) {
                                            // Fraction of the glide already elapsed: 50 ms left
                                            // out of 100 gives 0.5.
                                            val result =
                                                1.0f - millisLeft.toFloat() / duration.toFloat()

                                            // Eased interpolation from the release point to the
                                            // edge. Starting at x 500 with a target of 0, at
                                            // fraction 0.5 it gives 500 - 500 * 0.875 = 62.5,
                                            // stored as 62.
                                            val l =
                                                relativePosition.first - (relativePosition.first - finalPosition.first) * this@NewOngoingCallActivity.easeOutCubic(
                                                    result
                                                )
                                            val t =
                                                relativePosition.second - (relativePosition.second - finalPosition.second) * this@NewOngoingCallActivity.easeOutCubic(
                                                    result
                                                )

                                            layoutParam =
                                                this@NewOngoingCallActivity.createOverlayLayoutParams(
                                                    l.toInt(),
                                                    t.toInt()
                                                )
                                            windowManager.updateViewLayout(view, layoutParam)
                                        }

                                        // Ticks need not land on fraction 1, so the finish step
                                        // places the bubble exactly at the target.
                                        override fun onFinish() {
                                            layoutParam =
                                                this@NewOngoingCallActivity.createOverlayLayoutParams(
                                                    finalPosition.first,
                                                    finalPosition.second
                                                )
                                            windowManager.updateViewLayout(view, layoutParam)
                                        }
                                    }.start()
                                    return false
                                }
                            }
                        }
                    }
                    // Reached for ACTION_DOWN, for a tap release and for any other action.
                    // Returning true on ACTION_DOWN keeps the later move and up events coming to
                    // this listener.
                    return true
                }
            })
        }
    }

    /**
     * Removes whichever call notification is currently posted under id 8.
     */
    fun cancelCallNotification() {
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(8)
    }

    /**
     * Minimal notification with no title or picture. It shares id 8 with showCallNotification, so
     * the two replace each other. Its tap intent is built with FLAG_MUTABLE instead of
     * FLAG_IMMUTABLE.
     */
    fun showOngoingNotification() {
        val builder = NotificationCompat.Builder(this, "CURRENT_CALL_CHANNEL")
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        builder.setSmallIcon(R.drawable.icon_phone_white)
        builder.setContentText(this.getString(R.string.TRANSLATION_NEWAPP_INCALL_NOTIFICATION))
        builder.setOngoing(true)
        builder.setContentIntent(createCallPendingIntent(PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE))
        notificationManager.notify(8, builder.build())
    }
}
