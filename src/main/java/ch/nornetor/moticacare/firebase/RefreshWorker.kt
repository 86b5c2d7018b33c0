/*
 * A WorkManager background job that reads an entity id and a numeric kind code from its input data
 * and looks the code up in the kind table. It then hands the id to the matching injected use case.
 * Alarm and location checks yield one flag, which is paired with null so that it matches the pair
 * returned by the person refresh. The first element of that pair decides whether the job reports
 * success or failure.
 */
package ch.nornetor.moticacare.firebase

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.search.FileLogger
import app.usecase.AlarmUseCase
import app.usecase.LocationUseCase
import app.usecase.RefreshPerson
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RefreshWorker(appContext: Context, private val workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams), KoinComponent {

    /**
     * Koin's inject() is lazy, so each use case is resolved only when its branch first runs.
     */
    private val personService: RefreshPerson by inject()
    private val alarmService: AlarmUseCase by inject()
    private val locationService: LocationUseCase by inject()

    companion object {
        sealed class EntityKind {
            data object All : EntityKind()
            data object Alarm : EntityKind()
            data object AlarmEvent : EntityKind()
            data object CareUnit : EntityKind()
            data object Contactable : EntityKind()
            data object Enum : EntityKind()
            data object Label : EntityKind()
            data object LocatedResident : EntityKind()
            data object Location : EntityKind()
            data object Message : EntityKind()
            data object Person : EntityKind()
            data object Role : EntityKind()
            data object Soundfile : EntityKind()
            data object VirtualUser : EntityKind()
        }

        // Translates the integer kind from the input data; a code outside 0 to 13 gives null and
        // ends in failure.
        private val entityKinds = mapOf(
            0 to EntityKind.All,
            1 to EntityKind.Alarm,
            2 to EntityKind.AlarmEvent,
            3 to EntityKind.CareUnit,
            4 to EntityKind.Contactable,
            5 to EntityKind.Enum,
            6 to EntityKind.Label,
            7 to EntityKind.LocatedResident,
            8 to EntityKind.Location,
            9 to EntityKind.Message,
            10 to EntityKind.Person,
            11 to EntityKind.Role,
            12 to EntityKind.Soundfile,
            13 to EntityKind.VirtualUser
        )
    }

    override suspend fun doWork(): Result {
        // Both keys default to 0 when absent, and 0 maps to All, which no branch handles.
        val entityId = workerParams.inputData.getInt("REFRESH_WORKER_ENTITY_ID", 0)
        var entityType = workerParams.inputData.getInt("REFRESH_WORKER_ENTITY_TYPE", 0)

        // Only alarms, people and locations are refreshed; every other kind fails
        val results = when (entityKinds[entityType]) {
            // For example, type 1 with id 5 calls checkAlarm(5) and yields its flag paired with
            // null.
            EntityKind.Alarm -> alarmService.checkAlarm(entityId) to null
            EntityKind.Person -> personService.refresh(entityId)
            EntityKind.Location -> locationService.checkLocation(entityId) to null
            else -> null
        }

        var status = false

        // A null result means an unhandled kind, so status stays false.
        if (results != null) {
            val (known, contactable) = results
            FileLogger.logNotification("[RefreshWorker] Loaded person ${entityId}: $known (contactable result : $contactable)")
            status = known
        }

        // Result.failure() ends the work without a retry.
        return if (status) {
            return Result.success()
        } else {
            return Result.failure()
        }
    }
}
