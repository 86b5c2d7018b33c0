/*
 * Immutable snapshot of connectivity flags; data-class equality lets two snapshots be compared
 * field by field.
 */
package app.network2

data class NetworkState(
    val isConnected: Boolean,
    val isValidated: Boolean,
    val isMetered: Boolean,
    val isNotRoaming: Boolean
)
