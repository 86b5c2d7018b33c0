package app.model

import java.io.Serializable

/**
 * A person of the site (resident, staff, visitor…) as listed in filters and reports; type is
 * the person's enum id.
 */
data class Person(
    val id: Int,
    val name: String,
    val pictureUrl: String = "",
    val type: Int = -1
) : Serializable
