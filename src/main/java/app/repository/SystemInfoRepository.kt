package app.repository

import app.model.SmtpSettings

interface SystemInfoRepository {

    /**
     * Non-null property read synchronously; refresh is the only suspending member.
     */
    val smtpSettings: SmtpSettings

    suspend fun refresh()
}
