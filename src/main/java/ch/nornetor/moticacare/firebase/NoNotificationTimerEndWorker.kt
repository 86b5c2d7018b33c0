package ch.nornetor.moticacare.firebase

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent

/** Sends the FALLBACK action to [ConnectionService] when the timer runs out.
 * The timer is cancelled by [ConnectionService] while the server is reachable. */
class NoNotificationTimerEndWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams), KoinComponent {
    companion object {}

    /**
     * Returns success regardless, so WorkManager never retries; the next timer comes from
     * ConnectionService handling the ping result.
     */
    override fun doWork(): Result {
        val _backgroundServices =
            Intent(context, ConnectionService::class.java)
        _backgroundServices.action = "FALLBACK"
        context.startService(_backgroundServices)
        return Result.success()
    }
}
