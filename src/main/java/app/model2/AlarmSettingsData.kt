package app.model2

import bh.c_2

/**
 * Only id is mutable, so it can be set after construction; it defaults to -1.
 */
data class AlarmSettingsData(
    @c_2("Id")
    var id: Int = -1,
    @c_2("Used")
    val used: Boolean = false,
    @c_2("IsSensorAlarm")
    val isSensorAlarm: Boolean = false,
    @c_2("IsPersonRequired")
    val isPersonRequired: Boolean = false,
    @c_2("DefaultPictureUrl")
    val defaultPictureUrl: String = "",
    @c_2("DisplayName")
    val displayName: String = ""
)
