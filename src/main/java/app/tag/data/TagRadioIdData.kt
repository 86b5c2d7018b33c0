/*
 * Pairs a tag's Id with its RadioId for Gson JSON mapping.
 */
package app.tag.data

import com.google.gson.annotations.SerializedName

class TagRadioIdData(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("RadioId")
    val radioId: Int
)
