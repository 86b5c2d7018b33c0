package app.model2

import app.tags5.TagData
import bh.c_2

/**
 * The tag may be null, and tagUsage defaults to -1.
 */
data class PersonTagData(
    @c_2("Tag")
    val tag: TagData? = null,
    @c_2("TagUsage")
    val tagUsage: Int = -1
)
