/*
 * Suspending reads of the email list and the SMTP settings, both returned as lists inside a
 * Retrofit Response.
 */
package api

import app.model2.EmailData
import app.model2.SmtpSettingsData
import retrofit2.Response
import retrofit2.http.GET

interface EmailSettingsApi {

    @GET("Smart/Settings/Emails")
    suspend fun getEmailSettings(): Response<List<EmailData>>

    @GET("Smart/Settings/Smtp")
    suspend fun getSmtpSettings(): Response<List<SmtpSettingsData>>
}
