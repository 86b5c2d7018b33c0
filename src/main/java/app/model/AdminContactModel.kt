package app.model

import java.io.Serializable

/**
 * An outside contact as the admin screens edit it; a new contact starts from the defaults.
 * type is the id of the contact's picture, pictureUri its address.
 */
data class AdminContactModel(
    val id: Int = -1,
    val displayName: String = "",
    val mainPhone: PhoneNumber? = null,
    val phoneNumbers: List<PhoneNumber> = emptyList(),
    val type: Int = -1,
    val pictureUri: String = "",
    val labelsIds: List<Int> = emptyList()
) : Serializable
