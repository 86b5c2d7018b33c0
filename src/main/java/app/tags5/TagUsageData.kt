package app.tags5

import bh.c_2

/**
 * defaultAlarmType is never checked against supportedAlarmTypes. By default the list is empty and
 * the default type is -1.
 */
data class TagUsageData(
    @c_2("Id") val id: Int = -1,
    @c_2("DisplayName") val name: String = "",
    @c_2("Icon") val iconUri: String = "",
    @c_2("SupportedAlarmTypes") val supportedAlarmTypes: List<Int> = emptyList(),
    @c_2("DefaultAlarmType") val defaultAlarmType: Int = -1,
    @c_2("DefaultChoice") val defaultSelection: Boolean = false,
    @c_2("ShowTagType") val shouldDisplayTagType: Boolean = false,
)
