/*
 * Log tag for the constraints tracker, prefixed by WorkManager's Logger.tagWithPrefix.
 */
package app.network2

import androidx.work.Logger

val tag: String = Logger.tagWithPrefix("WorkConstraintsTracker")
