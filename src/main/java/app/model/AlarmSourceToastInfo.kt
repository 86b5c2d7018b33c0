/*
 * Serializable source status: display name, battery, lost flag, optional owner.
 */
package app.model

import java.io.Serializable

data class AlarmSourceToastInfo(
        val displayName: String,
        private val type: String,
        val batteryLow: Boolean,
        val isLost: Boolean,
        val ownerName: String?): Serializable
