package app.model

import java.io.Serializable

/**
 * An outside contact as the admin screens edit it; a new contact starts from the defaults.
 */
data class AdminContactModel(
    val id: Int = -1,
    val displayName: String = "",
    val contactPhone: PhoneNumber? = null,
    val phoneNumbers: List<PhoneNumber> = emptyList(),
    val pictureId: Int = -1,
    val pictureUrl: String = "",
    val labelsIds: List<Int> = emptyList()
) : Serializable
