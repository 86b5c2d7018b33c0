/*
 * Turns raw alarm and alarm-event records into the Alarm and AlarmEvent display models. toAlarm
 * calls toAlarmWithEvents with an empty event list. toAlarmWithEvents first looks up the source
 * person's name and the visible contact through blocking coroutine calls. It then picks a
 * Resolution from the status code, prefixes relative image paths with the base URL from
 * preferences, and maps each event through mapEvent. Most missing fields fall back to -1, an empty
 * string, 0.0, false or the current time, so a null record still produces an Alarm.
 */
package app.mapper

import android.content.Context
import app.contacts2.ContactVisibilityUseCase
import app.model.Alarm
import app.model.AlarmEvent
import app.model.AlarmState
import app.model.Location
import app.model.Resolution
import app.model2.AlarmData
import app.model2.AlarmEventData
import app.repository.AppPreferences
import app.repository.DeviceRepository
import app.repository.LocationRepository
import ch.nornetor.motica.care.R
import app.usecase3.PersonByIdUseCase
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AlarmMapper : KoinComponent {

    private val preferences: AppPreferences by inject()
    private val labelRepository: DeviceRepository by inject()
    private val settingsRepository: LocationRepository by inject()
    private val contactMapper: NotificationMapper by inject()
    private val personRepository: PersonByIdUseCase by inject()
    private val sourceProvider: ContactVisibilityUseCase by inject()

    fun toAlarm(context: Context, alarmData: AlarmData?): Alarm = toAlarmWithEvents(context, alarmData, emptyList())

    fun toAlarmWithEvents(context: Context, alarmData: AlarmData?, alarmEventList: List<AlarmEventData>?): Alarm {
        // The name stays null when the record, its personSourceId or the lookup result is null, or
        // when the id is -1.
        val sourcePerson = alarmData?.personSourceId?.let { id ->
            if (id != -1) {
                // runBlocking holds the calling thread until the person lookup on the IO
                // dispatcher returns.
                runBlocking(Dispatchers.IO) {
                    personRepository.getPerson(id)?.name
                }
            } else null
        }

        // The "[person_source]" placeholder is replaced by the source person's name when one is known
        val personToDisplay = sourcePerson?.let {
            // Without a known source person, displayName is used as it is, with any placeholder
            // left in the text.
            alarmData?.displayName.orEmpty().replace("[person_source]", it)
        } ?: alarmData?.displayName ?: ""

        // A missing performer becomes -1, and that value is still passed to getVisibleContact.
        val performerId = alarmData?.performerId ?: -1
        val visibleContact = runBlocking(Dispatchers.IO) {
            sourceProvider.getVisibleContact(performerId)
        }

        val resolution = when (alarmData?.status) {
            2201 -> Resolution.Dismissed
            2202 -> Resolution.HandledBy(visibleContact)
            // Status 2203 counts as closed only when a performer id above zero exists; otherwise
            // the alarm stays Pending.
            2203 -> if (performerId <= 0) Resolution.Pending else Resolution.ClosedBy(visibleContact)
            else -> Resolution.Dismissed // Default case
        }

        // A missing openTime is replaced by the current time.
        val date = Calendar.getInstance().apply { time = alarmData?.openTime ?: Date() }

        // The emptiness check keeps an absent picture as an empty string instead of the base URL
        // alone.
        val pictureWithUrl = alarmData?.sourcePersonPictureUrl.orEmpty()
            .takeIf { it.isNotEmpty() }
            ?.let { preferences.baseUrl + it }
            .orEmpty()

        return Alarm(
            id = alarmData?.id ?: -1,
            name = personToDisplay,
            escalationLevel = alarmData?.escalationLevel ?: -1,
            location = Location(
                -1,
                alarmData?.locationName.orEmpty(),
                alarmData?.latitude ?: 0.0,
                alarmData?.longitude ?: 0.0,
                false
            ),
            type = alarmData?.type ?: -1,
            status = resolution,
            iconUrl = alarmData?.iconUrl?.let { preferences.baseUrl + it }.orEmpty(),
            openTime = date,
            priorityLevel = alarmData?.priorityLevel ?: -1,
            hasBeenDeviated = alarmData?.hasBeenDeviated ?: false,
            closableOnPhone = alarmData?.canBeClosedbyPhone ?: false,
            phoneNumber = alarmData?.phoneNumber,
            sourcePersonPictureUrl = pictureWithUrl,
            events = alarmEventList?.map { mapEvent(it) } ?: emptyList(),
            duration = formatDuration(context, alarmData?.duration ?: 0L),
            typeName = if (preferences.isLabelsEnabled) {
                // With labels enabled, the type name comes from the location lookup; otherwise it
                // comes from the device name for the same type id.
                settingsRepository.getLocation(alarmData?.type ?: -1)?.name.orEmpty()
            } else {
                labelRepository.getDeviceName(alarmData?.type ?: -1)
            }
        )
    }

    /**
     * Only the largest non-zero unit is shown: 3,725,000 ms is 1 h 2 min 5 s, so only hours = 1 is
     * formatted, while 125,000 ms gives minutes 2 and seconds 5.
     */
    private fun formatDuration(context: Context, timeDiff: Long): String {
        val days = TimeUnit.MILLISECONDS.toDays(timeDiff)
        // Each modulo keeps only the remainder within the next larger unit, so the units never
        // count the same time twice.
        val hours = TimeUnit.MILLISECONDS.toHours(timeDiff) % TimeUnit.DAYS.toHours(1)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(timeDiff) % TimeUnit.HOURS.toMinutes(1)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(timeDiff) % TimeUnit.MINUTES.toSeconds(1)


        return if (days > 0) {
            String.format(context.getString(R.string.duration_days), days)
        } else if (hours > 0) {
            String.format(context.getString(R.string.duration_hours), hours)
        } else {
            // Zero or negative input also lands here; negative input gives negative minutes and
            // seconds.
            String.format(context.getString(R.string.duration_minutes_seconds), minutes, seconds)
        }
    }

    private fun mapEvent(alarmEventData: AlarmEventData): AlarmEvent {

        // Escalation codes map to levels 1 to 3, and codes not listed, 2606 among them, become
        // Silenced.
        val state = when (alarmEventData.type) {
            2601 -> AlarmState.Reopened()
            2602 -> AlarmState.Closed(alarmEventData.sourcePerson)
            2603 -> AlarmState.Dismissed(alarmEventData.sourcePerson)
            2604 -> AlarmState.Expired(alarmEventData.sourcePerson)
            2605 -> AlarmState.Cancelled(alarmEventData.sourcePerson)
            2607 -> AlarmState.Escalated(1)
            2608 -> AlarmState.Escalated(2)
            2609 -> AlarmState.Escalated(3)
            2610 -> AlarmState.Handled(alarmEventData.sourcePerson)
            2611 -> AlarmState.Moved(alarmEventData.location)
            2612 -> AlarmState.Pending()
            2613 -> AlarmState.Unknown()
            else -> AlarmState.Silenced()
        }

        // A move is labelled with the new location; a finished state with a non-empty source
        // person is labelled with that person; any other state gets the device name alone.
        val name = if (state is AlarmState.Moved) {
            "${labelRepository.getDeviceName(alarmEventData.type)} ${state.newLocation}"
        } else {
            if (!alarmEventData.sourcePerson.isNullOrEmpty() && state.isFinished()) {
                "${labelRepository.getDeviceName(alarmEventData.type)} ${alarmEventData.sourcePerson}"
            } else {
                labelRepository.getDeviceName(alarmEventData.type)
            }
        }

        return AlarmEvent(
            alarmEventData.id,
            state,
            name,
            (alarmEventData.iconUrl as String?)?.let { preferences.baseUrl + it }.orEmpty(),
            alarmEventData.time,
            alarmEventData.sourcePerson,
            alarmEventData.location,
            alarmEventData.notifications.map { contactMapper.toLegacyNotificationData(it, false) }
        )
    }
}
