/*
 * Holds one WorkManager log tag, built with its prefix when the object initializes.
 */
package app.worker.tags

import androidx.work.Logger

object StorageNotLowTag {
    private val TAG = Logger.tagWithPrefix("StorageNotLowTracker")

    fun getTag() = TAG
}
