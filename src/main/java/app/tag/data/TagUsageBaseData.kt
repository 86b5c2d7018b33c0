/*
 * Maps a tag usage's Id and DisplayName JSON keys to id and name.
 */
package app.tag.data

import com.google.gson.annotations.SerializedName

data class TagUsageBaseData(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("DisplayName")
    val name: String
)
