/*
 * Holds one alarm as an immutable value that Java serialization can carry, with its status,
 * location, timing and an optional event history.
 */
package app.model

import java.io.Serializable
import java.util.Calendar

/**
 * Equality and hashCode use all sixteen constructor fields, so two alarms with the same id but
 * different status or events compare unequal.
 */
data class Alarm(val id: Int,
                 val name: String,
                 val escalationLevel: Int,
                 val location: Location,
                 val type: Int,
                 val status: Resolution,
                 val iconUrl: String,
                 val openTime: Calendar,
                 val priorityLevel: Int,
                 val hasBeenDeviated: Boolean,
                 val closableOnPhone: Boolean,
                 val phoneNumber: String?,
                 val sourcePersonPictureUrl: String?,
                 val events: List<AlarmEvent>?,
                 val duration: String, val typeName: String
                 ) : Serializable
