/*
 * Asks the injected AuthRepository for a staff-status ping and turns its Destination result into
 * an action for ConnectionService. Primary reports success at once. Secondary is retried once
 * through WorkManager, and the second attempt reports a timeout. Tertiary reports failure at once,
 * with no retry.
 */
package ch.nornetor.moticacare.firebase

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.core.Destination
import app.repository.AuthRepository
import app.search.FileLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PingStaffStatusWorker(private val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams), KoinComponent {

    override fun doWork(): Result {
        // The Koin delegate is lazy, so the repository is resolved on the worker thread the first
        // time it is used.
        val authRepository: AuthRepository by inject()

        // Ping the local server.
        val pingResult = authRepository.pingStaffStatus()

        // The result is logged before branching, so every outcome leaves a trace, including the
        // retried first attempt.
        FileLogger.instance.logConnectivity("[PingStaffStatusWorker] Ping result is $pingResult")

        val intent = Intent(context, ConnectionService::class.java)
        return when (pingResult) {
            is Destination.Primary -> {
                // Ping on local server succeeded.
                intent.action = "PING_STATUS_SUCCESS"
                context.startService(intent)
                Result.success()
            }

            is Destination.Secondary -> {
                // runAttemptCount is 0 on the first run and goes up by one on each retry. For
                // example, 0 returns retry and WorkManager schedules a second run, where the count
                // is 1.
                if (runAttemptCount == 0) {
                    // Ping on local server failed, will retry once.
                    FileLogger.instance.logConnectivity("[PingWorker] Ping failed (first attempt).")
                    Result.retry()
                } else {
                    // Ping on local server failed again; only the second attempt reports the timeout.
                    if (runAttemptCount == 1) {
                        intent.action = "PING_STATUS_TIMEDOUT"
                        context.startService(intent)
                    }
                    Result.failure()
                }
            }

            is Destination.Tertiary -> {
                // Tertiary never retries; the service is told of the failure on the first run.
                intent.action = "PING_STATUS_FAILED"
                context.startService(intent)

                Result.failure()

            }
        }
    }

    companion object
}
