/*
 * Background WorkManager job that logs in again through the auth repository and, if that succeeds,
 * runs the initial-loading interactor. It then reports the outcome by starting ConnectionService
 * with a RELOG_SUCCESS or RELOG_FAILED action. Both suspend calls are bridged with runBlocking
 * inside a plain Worker's doWork.
 */
package ch.nornetor.moticacare.firebase

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.repository.AuthRepository
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.usecase4.UseCase
import app.interactor.InitialLoading as MainViewModel

class RelogWorker(private val appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams), KoinComponent {

    private val repository: AuthRepository by inject()

    override fun doWork(): Result {
        // This is a lazy Koin delegate, so the interactor is only resolved if login succeeds,
        // because that branch is where it is first read.
        val mainViewModel by inject<MainViewModel>()
        val successLogin = runBlocking {
            repository.login()
        }
        val intent = Intent(appContext, ConnectionService::class.java)


        return if (successLogin) {
            runBlocking {
                // The initial load must finish before RELOG_SUCCESS is sent; any exception it
                // throws turns the run into RELOG_FAILED and a failed result.
                try {
                    mainViewModel.execute(UseCase.None())
                    intent.action = "RELOG_SUCCESS"
                    appContext.startService(intent)
                    Result.success()
                } catch (e: Exception) {
                    Log.e("RelogWorker", "There was an error during initial loading : ${e.localizedMessage}")
                    intent.action = "RELOG_FAILED"
                    appContext.startService(intent)
                    Result.failure()
                }
            }
        } else {
            // After a failed login the initial load never runs, and the job returns failure rather
            // than retry, so WorkManager does not rerun it.
            intent.action = "RELOG_FAILED"
            appContext.startService(intent)
            Result.failure()
        }
    }

    companion object
}
