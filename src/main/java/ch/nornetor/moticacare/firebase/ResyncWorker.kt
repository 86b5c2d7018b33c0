/*
 * Coroutine-based WorkManager job that asks the contactables check whether any contactables exist.
 * A true answer is logged as a refreshed contact status and ends in success; a false one ends in
 * failure without retry.
 */
package ch.nornetor.moticacare.firebase

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.search.FileLogger
import contact.search.ContactablesCheck
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ResyncWorker(private val appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams), KoinComponent {

    private val contactSync: ContactablesCheck by inject()

    override suspend fun doWork(): Result {
        val success = contactSync.hasContactables()

        return if (success) {
            FileLogger.instance.logConnectivity("Refreshed contacts status")
            Result.success()
        } else {
            Result.failure()
        }
    }

    companion object

}
