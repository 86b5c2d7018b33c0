/*
 * Builds an Email model from EmailData, copying the id, name and address unchanged.
 */
package app.mapper

import app.model.Email
import app.model2.EmailData

class EmailMapper {

    companion object {
        fun toEmail(emailData: EmailData) : Email {
            return Email(emailData.id, emailData.name, emailData.email)
        }
    }
}
