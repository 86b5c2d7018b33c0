package app.visitor

/**
 * By default, escorting is allowed and real-time localization is off.
 */
data class AdminVisitorSettings(
    /** Whether visitors can be escorted */
    val canEscort: Boolean = true,
    /** Whether visitors are localized in real time */
    val realTimeLocalization: Boolean = false
)
