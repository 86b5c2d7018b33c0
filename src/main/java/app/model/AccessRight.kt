package app.model

import java.io.Serializable

/**
 * A group or location the person may enter; isAdmin is the granted right.
 */
data class AccessRight(
    val id: Int,
    val name: String,
    val type: Int,
    val isAdmin: Boolean,
    val listOrder: Int = -1
) : Serializable
