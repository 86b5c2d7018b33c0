/*
 * Serializable alarm settings; both private flags still count in equality.
 */
package app.model

import java.io.Serializable

data class AlarmSettings(
    val id: Int,
    val name: String?,
    val used: Boolean,
    private val isSensorAlarm: Boolean,
    private val isPersonRequired: Boolean,
    val defaultPictureUrl: String
) : Serializable
