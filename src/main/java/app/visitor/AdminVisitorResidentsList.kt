package app.visitor

/**
 * The list defaults to empty when no resident ids are given.
 */
data class AdminVisitorResidentsList(
    /** Ids of the residents.*/
    val residentIds: List<Int> = emptyList()
)
