/*
 * Holds the person chosen as the alarm history filter.
 */
package alarm.personfilter

import app.model.Person
import java.io.Serializable

data class AlarmPersonFilter(
    val person: Person?,
    val flatPosition: Int
) : Serializable
