package ch.nornetor.moticacare

import java.util.Timer

/**
 * Schedules hiding the logs menu entry.
 */
internal fun tapUnlockCoroutine(activity: MainActivity) {
    // Each call starts its own Timer, and the menu entry is hidden after five seconds.
    Timer().schedule(HideLogsMenuTask(activity), 5000L /*5 sec*/)
}
