/*
 * Holds an id, display name and email address, read by Gson from the JSON keys Id, DisplayName and
 * Email.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class EmailData(
    @SerializedName("Id")
    var id: Int = 0,
    @SerializedName("DisplayName")
    var name: String = "",
    @SerializedName("Email")
    var email: String = ""
)
