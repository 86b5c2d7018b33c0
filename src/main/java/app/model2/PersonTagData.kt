/*
 * Pairs an optional TagData with an integer tag usage that defaults to -1.
 */
package app.model2

import app.tags5.TagData
import com.google.gson.annotations.SerializedName

data class PersonTagData(
    @SerializedName("Tag")
    val tag: TagData? = null,
    @SerializedName("TagUsage")
    val tagUsage: Int = -1
)
