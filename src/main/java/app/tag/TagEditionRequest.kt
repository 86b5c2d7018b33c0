/*
 * Fields for editing a tag, where uid may be null.
 */
package app.tag

data class TagEditionRequest(
    val uid: String?,
    val tagUsage: Int,
    val alarmType: Int
)
