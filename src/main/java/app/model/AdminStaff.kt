package app.model

import java.io.Serializable
import tag.StatusCode
import tag.Tag2

/**
 * AdminStaff object holds variables for a staff member
 *
 */
data class AdminStaff(val id: Int = -1,

                      val name: String = "",
                      val firstName: String = "",
                      val lastName: String = "",
                      val password: String = "",
                      val function: String? = null,
                      val email: String? = null,

                      val canEscort: Boolean = true,
                      val tagVariant: StatusCode = StatusCode.Code3550,
                      val mainTagId: Int = -1,

                      val responsibilities: List<Int> = listOf(),

                      val realTimeLocalization: Boolean = false,

                      val mainPhone: PhoneNumber? = null,
                      val phoneNumbers: List<PhoneNumber> = listOf(),

                      val groupIds: List<Int> = listOf(),
                      val roles: List<Role> = listOf(),

                      val tags: List<Tag2> = listOf(),

                      val accessRight: List<AccessRight>? = null,
                      val pictureId: Int = -1,
                      val pictureUrl: String = "")
    : Serializable
