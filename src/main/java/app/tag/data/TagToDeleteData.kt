/*
 * Gson model naming a tag to delete by Id and Owner.
 */
package app.tag.data

import com.google.gson.annotations.SerializedName

data class TagToDeleteData(
    @SerializedName("Id")
    val id: Int,

    @SerializedName("Owner")
    val ownerName: String
)
