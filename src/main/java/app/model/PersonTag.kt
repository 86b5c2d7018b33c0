package app.model

import java.io.Serializable
import tag.StatusCode
import tag.Tag2

/**
 * PersonTag object holds a tag and its status code
 *
 */
data class PersonTag(
    val tag: Tag2? = null,
    val tagVariant: StatusCode = StatusCode.Code3550
    ) : Serializable
