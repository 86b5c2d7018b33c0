/*
 * Gson model of SMTP server settings: host, port, credentials and the Ssl and StartTLS flags, in
 * mutable properties. Each has a default, so absent keys leave 0, empty strings or false.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class SmtpSettingsData(

    @SerializedName("Id")
    var id: Int = 0,
    @SerializedName("DisplayName")
    var displayName: String = "",
    @SerializedName("Host")
    var host: String = "",
    @SerializedName("UserName")
    var userName: String = "",
    @SerializedName("Password")
    var password: String = "",
    @SerializedName("Port")
    var port: Int = 0,
    @SerializedName("Ssl")
    var isSsl: Boolean = false,
    @SerializedName("StartTLS")
    var isStartTLS: Boolean = false
)
