package app.emergency

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import ch.nornetor.moticacare.firebase.PingWorker
import java.util.concurrent.TimeUnit

/**
 * Drives PingWorker for ConnectionService after the server was lost: a ping over wifi first, over
 * the cellular network when wifi fails, and a later wifi ping while the app runs on the cellular
 * network. PingWorker reports each result back to ConnectionService, which calls the matching
 * member here. Only one ping is pending at a time.
 */
class ConnectivityReconnector(private val context: Context) {

    /** The server was lost: ping it over wifi now. */
    fun tryReconnect() = enqueue(isWifi = true, delaySeconds = 0)

    /** The wifi ping failed: try the cellular network. */
    fun onBindFailure() = enqueue(isWifi = false, delaySeconds = 0)

    /** The wifi ping succeeded: nothing more to retry. */
    fun onBindSuccess() = cancel()

    /** The cellular ping succeeded: check again later whether wifi is back. */
    fun start() = enqueue(isWifi = true, delaySeconds = RETRY_SECONDS)

    /** Drops the pending ping. */
    fun cancel() {
        WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
    }

    private fun enqueue(isWifi: Boolean, delaySeconds: Long) {
        val request = OneTimeWorkRequest.Builder(PingWorker::class.java)
            .setInputData(workDataOf("isWifi" to isWifi))
            .setInitialDelay(delaySeconds, TimeUnit.SECONDS)
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
    }

    private companion object {
        const val WORK_NAME = "ConnectivityReconnector"
        const val RETRY_SECONDS = 60L
    }
}
