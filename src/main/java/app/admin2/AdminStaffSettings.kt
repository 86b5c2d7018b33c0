/*
 * Two staff flags: real-time localization is off by default and escorting is allowed by default.
 */
package app.admin2

data class AdminStaffSettings(
    val realTimeLocalization: Boolean = false,
    val canEscort: Boolean = true
)
