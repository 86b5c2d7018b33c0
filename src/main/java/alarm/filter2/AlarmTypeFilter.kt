/*
 * One alarm type to filter by, made Serializable so it can be stored in a Bundle.
 */
package alarm.filter2

import java.io.Serializable

internal data class AlarmTypeFilter(
    val id: Int,
    val name: String,
    val icon: String?
) : Serializable
