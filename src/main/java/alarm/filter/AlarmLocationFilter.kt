/*
 * Serializable id-and-name pair that the location adapter shows as one selectable row.
 */
package alarm.filter

import java.io.Serializable

data class AlarmLocationFilter(val id: Int, val name: String) : Serializable
