package app.model2

import bh.c_2

/**
 * No defaults: all five nullable fields must be given, even as null.
 */
data class PhoneNumberData(
    @c_2("Id")
    val id: Int?,
    @c_2("DisplayName")
    val displayName: String?,
    @c_2("Description")
    val description: String?,
    @c_2("Shared")
    val isShared: Boolean?,
    @c_2("Visibility")
    val visibility: Int?
)
