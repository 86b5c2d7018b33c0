/*
 * Pairs one resident id with one group id.
 */
package app.model2

/**
 * Both default to -1 when not given.
 */
data class ResidentGroupData(
        val residentId: Int = -1,
        val groupId: Int = -1
)
