/*
 * Records one timestamped step in an alarm's history, with its state and notification legacies.
 */
package app.model

import java.io.Serializable
import java.util.Date
import notification.NotificationLegacy

/**
 * Private fields still take part in equals, hashCode, copy and serialization.
 */
data class AlarmEvent(private val id: Int,
                      val type: AlarmState,
                      val name: String,
                      private val iconUrl: String,
                      val timestamp: Date,
                      private val sourcePerson: String?,
                      val location: String?,
                      val notificationLegacies: List<NotificationLegacy>
) : Serializable
