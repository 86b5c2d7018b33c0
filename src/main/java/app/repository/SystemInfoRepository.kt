package app.repository

import app.model.SmtpSettings

interface SystemInfoRepository {

    /**
     * Non-null, read synchronously; loadSmtpSettings is the only suspending member.
     */
    fun getSystemInfo(): SmtpSettings

    suspend fun loadSmtpSettings()
}
