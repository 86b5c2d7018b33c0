/*
 * Alarms are posted to the main thread and each one becomes a single AlertDialog over the activity
 * that was last resumed and has not yet paused. The lifecycle callbacks registered at construction
 * keep frontActivity and the dialog's owner up to date. An alarm that arrives while no activity is
 * in front, or while no user is active, is dropped, not queued.
 */
package app.emergency

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.model.Alarm
import app.repository.DeviceRepository
import app.repository.UserProfileSource

/**
 * Shows the emergency dialog for a highest-priority alarm over the activity in front, while the
 * user is logged in. It follows the app's activities to know which one is in front.
 */
class EmergencyDialogController(
    context: Context,
    private val deviceRepository: DeviceRepository,
    private val userProfileSource: UserProfileSource
) {
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set on resume and cleared only when that same instance pauses, so another activity's pause
     * cannot wipe it. It is null between a pause and the next resume.
     */
    private var frontActivity: Activity? = null
    private var dialog: AlertDialog? = null

    init {
        (context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) { frontActivity = activity }
            override fun onActivityPaused(activity: Activity) { if (frontActivity === activity) frontActivity = null }
            override fun onActivityDestroyed(activity: Activity) {
                // Forgetting the dialog when its owner is destroyed means the next alarm's dismiss
                // call finds null and does nothing.
                if (dialog?.ownerActivity === activity) { dialog?.dismiss(); dialog = null }
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    fun onAlarm(alarm: Alarm) {
        // Posting keeps every read and write of frontActivity and dialog on the main thread, where
        // the lifecycle callbacks also run, whichever thread calls onAlarm.
        mainHandler.post {
            val activity = frontActivity ?: return@post
            if (!userProfileSource.isUserActive()) return@post
            // One dialog at a time: a newer emergency replaces the one on screen.
            dialog?.dismiss()
            // An empty typeName falls back to the device repository's name for the numeric type,
            // and that name fills the brackets in the title.
            val type = alarm.typeName.ifEmpty { deviceRepository.getDeviceName(alarm.type) }
            dialog = AlertDialog.Builder(activity)
                .setTitle(String.format("%s (%s)", alarm.name, type))
                .setMessage(alarm.location.name)
                .setPositiveButton(android.R.string.ok) { d, _ -> d.dismiss() }
                .create()
                .also { it.setOwnerActivity(activity); it.show() }
        }
    }
}
