package app.counts

/**
 * How many of each kind the site holds, for the admin home page.
 */
data class PersonCounts(
    val actuatorsCount: Int,
    val contactsCount: Int,
    val residentsCount: Int,
    val staffsCount: Int,
    val visitorsCount: Int,
    val tagsCount: Int,
    val unAssignedTagsCount: Int
)
