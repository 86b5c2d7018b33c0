/*
 * When run, sends an app-wide broadcast with a fixed action that marks the end of a do-not-disturb
 * timer, and always reports success.
 */
package ch.nornetor.moticacare.features.profile

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters

class CancelDNDWorker(private val appContext: Context,
                      workerParameters: WorkerParameters): Worker(appContext, workerParameters) {
    override fun doWork(): Result {
        appContext.sendBroadcast(Intent("ch.nornetor.moticacare.dndtimerend"))
        return Result.success()
    }
}
