/*
 * Non-null radioId and uid, plus usage and alarm type, for creating a tag.
 */
package app.tag

data class TagCreationRequest(
    val radioId: String,
    val uid: String,
    val tagUsage: Int,
    val alarmType: Int
)
