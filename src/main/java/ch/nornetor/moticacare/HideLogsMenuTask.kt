/*
 * TimerTask that, once its timer fires, resets the activity's tap count to zero and hides the
 * nav_logs entry of the navigation menu.
 */
package ch.nornetor.moticacare

import ch.nornetor.motica.care.R
import java.util.TimerTask

class HideLogsMenuTask internal constructor(
    private val activity: MainActivity
) : TimerTask() {
  override fun run(): Unit {
    // run executes on the timer's thread, so the menu change is posted to the activity's UI
    // thread.
    activity.runOnUiThread { hideLogsMenuItem(activity) }
  }

  companion object {
    /**
     * Resets the tap counter and hides the logs menu entry.
     */
    private fun hideLogsMenuItem(arg: MainActivity) {
      MainActivity.setTapCount(arg, 0)
      val menuItem = arg.mainActivityBinding.navView.menu.findItem(R.id.nav_logs)
      menuItem.isVisible = false
    }
  }
}
