package app.tag

/**
 * Public, unlike the other tag types; tagType, alarmType and locationId may be null.
 */
data class TagV2(
    val radioId: String,
    val iconUri: String,
    val usage: String,
    val owner: String?,
    val tagType: Int?,
    val alarmType: Int?,
    val locationId: Int?,
    val lost: Boolean,
    val lowBattery: Boolean,
    val asleep: Boolean,
    val type: Int,
) {
    // The flags as the person and actuator screens read them.
    val isLost get() = lost
    val isLowBattery get() = lowBattery
    val isAsleep get() = asleep
}
