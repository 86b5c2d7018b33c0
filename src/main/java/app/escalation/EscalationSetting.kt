package app.escalation

/**
 * Every field has a default. escalationLevel and delay start at -1, and ringUri starts at null.
 */
data class EscalationSetting(
    val volume: Int = 0,
    val viber: Boolean = false,
    val withTts: Boolean = false,
    val ringUri: String? = null,
    val escalationLevel: Int = -1,
    val delay: Int = -1,
)
