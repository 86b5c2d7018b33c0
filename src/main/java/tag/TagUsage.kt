/*
 * Immutable record for one tag usage, with its permitted and default alarm types.
 */
package tag

data class TagUsage(
        val id: Int,
        val name: String,
        val iconUri: String,
        val supportedAlarmTypes: List<Int>,
        val defaultAlarmType: Int,
        val defaultSelection: Boolean,
        val shouldDisplayTagType: Boolean,
)
