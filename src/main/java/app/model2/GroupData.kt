/*
 * Gson model of a group with id, display name and type, plus a nullable careImagesMail that has no
 * default and so must always be passed.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class GroupData(
    @SerializedName("Id")  val id: Int = -1,
    @SerializedName("DisplayName") val displayName: String = "",
    @SerializedName("CareImagesMail") val careImagesMail: String?,
    @SerializedName("Type") val type: Int = -1
)
