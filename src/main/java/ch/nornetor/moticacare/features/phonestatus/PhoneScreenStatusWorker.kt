/*
 * Runs as a background job that reports the phone screen as on or off through the access-state
 * repository, and marks the job successful only when the server answers 200 or 204.
 */
package ch.nornetor.moticacare.features.phonestatus

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.repository.AccessStateRepository

class PhoneScreenStatusWorker(private val appContext: Context, workerParameters: WorkerParameters):
    CoroutineWorker(appContext, workerParameters), KoinComponent {
    private val repository: AccessStateRepository by inject()

    override suspend fun doWork(): Result {
        // A missing input flag defaults to true, so the job reports OnState unless false was put
        // in explicitly.
        val accessState = if (inputData.getBoolean(PHONE_SCREEN_STATUS_WORKER_INPUT_KEY, true))
            AccessStateRepository.AccessState.OnState else AccessStateRepository.AccessState.OffState

        val response = repository.updatePhoneScreenStatus(accessState)

        return if(response.code == 204 || response.code == 200) Result.success() else Result.failure()

    }

    companion object {
        private const val PHONE_SCREEN_STATUS_WORKER_INPUT_KEY = "PhoneScreenStatusWorkerKey"
    }

}
