package app.repository

import app.model.Email

interface SiteInfoRepository {

    suspend fun loadEmailSettings()

    /**
     * Synchronous lookup returning a nullable Email; loadEmailSettings is the suspending step.
     */
    fun getSiteInfo(id: Int): Email?
}
