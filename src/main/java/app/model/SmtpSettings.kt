/*
 * Holds one named SMTP server configuration: host, credentials, port and SSL and STARTTLS flags.
 */
package app.model

data class SmtpSettings(
    val id: Int,
    val name: String,
    val host: String,
    val username: String,
    val password: String,
    val port: Int,
    val useSSL: Boolean,
    val useStartTls: Boolean
)
