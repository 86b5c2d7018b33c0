package app.model

import java.io.Serializable
import tag.Tag2

/**
 * AdminVisitor object holds the variables for a visitor
 *
 */
data class AdminVisitor(val id: Int = -1,

                        val name: String = "",
                        val firstName: String = "",
                        val lastName: String = "",

                        val canEscort: Boolean = true,

                        val residentIds: List<Int> = listOf(),

                        val realTimeLocalization: Boolean = false,
                        val mainPhone: PhoneNumber? = null,
                        val phoneNumbers: List<PhoneNumber> = listOf(),

                        val tag: Tag2? = null,

                        val accessRight: List<AccessRight>? = null,

                        val pictureId: Int = -1,
                        val pictureUrl: String = "")
    : Serializable
