package ch.nornetor.moticacare

import java.util.Timer

/**
 * Schedules hiding the logs menu entry.
 */
private val hideLogsTimer = Timer(true)

internal fun tapUnlockCoroutine(activity: MainActivity) {
    // Each call schedules on one shared Timer, and the menu entry is hidden after five seconds.
    hideLogsTimer.schedule(HideLogsMenuTask(activity), 5000L /*5 sec*/)
}
