/*
 * Holds one email address together with an id and a name.
 */
package app.model

data class Email(
    val id: Int,
    val name: String,
    val email: String
)
