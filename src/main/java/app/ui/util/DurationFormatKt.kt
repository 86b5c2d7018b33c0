/*
 * Turns a millisecond span into a short localized string that shows only its largest unit: whole
 * days, else hours, else minutes with seconds. formatDuration takes the span directly.
 * formatCalendarDuration measures it from startCalendar to the receiver. getDurationUnit reports
 * which unit that formatting would pick. The Calendar functions split the span with
 * java.time.Duration on API 26 and up, and with plain division below that.
 */
package app.ui.util

import android.content.Context
import android.os.Build
import ch.nornetor.motica.care.R
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Formats a time duration to return the string in the format : {x}day or {y}hours or {z}min
 **/
fun formatDuration(context: Context, timeDiff: Long): String {
    // Each part is a remainder within the next larger unit, so 90,061,000 ms gives 1 day, 1 hour,
    // 1 minute and 1 second and prints with the day format.
    val days = TimeUnit.MILLISECONDS.toDays(timeDiff)
    val hours = (TimeUnit.MILLISECONDS.toHours(timeDiff) % TimeUnit.DAYS.toHours(1))
    val minutes = (TimeUnit.MILLISECONDS.toMinutes(timeDiff) % TimeUnit.HOURS.toMinutes(1))
    val seconds = (TimeUnit.MILLISECONDS.toSeconds(timeDiff) % TimeUnit.MINUTES.toSeconds(1))

    // A negative span truncates toward zero, so no part is positive and it falls to the minute
    // format with negative values.
    return when {
        days > 0 -> String.format(context.getString(R.string.TRANSLATION_NEWAPP_DURATION_DAY), days)
        // Below a day, a positive hour count drops minutes and seconds, so 2 h 59 min prints as 2
        // hours.
        hours > 0 -> String.format(
            context.getString(
                R.string.TRANSLATION_NEWAPP_DURATION_HOUR
            ), hours
        )

        else -> String.format(
            context.getString(R.string.TRANSLATION_NEWAPP_DURATION_MIN), minutes, seconds
        )
    }
}

/**
 * Formats the calendar duration
 **/
fun Calendar.formatCalendarDuration(context: Context, startCalendar: Calendar): String {
    val diff = timeInMillis - startCalendar.timeInMillis
    val days: Int
    val hours: Int
    val minutes: Int
    val seconds: Int

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val duration = java.time.Duration.ofMillis(diff)
        // toInt truncates any day count beyond the Int range, and both branches round toward zero.
        days = duration.toDays().toInt()
        hours = (duration.toHours() % 24).toInt()
        minutes = (duration.toMinutes() % 60).toInt()
        seconds = ((duration.toMillis() / 1000) % 60).toInt()
    } else {
        // 1000 * 60 * 60 * 24 is 86,400,000, which fits in an Int; the division itself is done in
        // Long because diff is a Long.
        days = (diff / (1000 * 60 * 60 * 24)).toInt()
        hours = ((diff / (1000 * 60 * 60)) % 24).toInt()
        minutes = ((diff / (1000 * 60)) % 60).toInt()
        seconds = ((diff / 1000) % 60).toInt()
    }

    return when {
        // Picks the unit the same way as formatDuration.
        days > 0 -> String.format(context.getString(R.string.TRANSLATION_NEWAPP_DURATION_DAY), days)
        hours > 0 -> String.format(
            context.getString(
                R.string.TRANSLATION_NEWAPP_DURATION_HOUR
            ), hours
        )

        else -> String.format(
            context.getString(R.string.TRANSLATION_NEWAPP_DURATION_MIN), minutes, seconds
        )
    }
}

/**
 * Returns the largest non-zero time unit of the calendar duration
 **/

fun Calendar.getDurationUnit(startCalendar: Calendar): TimeUnit {
    val diff = timeInMillis - startCalendar.timeInMillis
    val days: Int
    val hours: Int

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val duration = java.time.Duration.ofMillis(diff)
        days = duration.toDays().toInt()
        hours = (duration.toHours() % 24).toInt()
    } else {
        days = (diff / (1000 * 60 * 60 * 24)).toInt()
        hours = ((diff / (1000 * 60 * 60)) % 24).toInt()
    }

    // MINUTES also covers zero and negative spans, in line with the minute format chosen above.
    return when {
        days > 0 -> TimeUnit.DAYS
        hours > 0 -> TimeUnit.HOURS
        else -> TimeUnit.MINUTES
    }
}
