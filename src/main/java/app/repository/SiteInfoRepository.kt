package app.repository

import app.model.Email

interface SiteInfoRepository {

    suspend fun refresh()

    /**
     * Synchronous lookup returning a nullable Email; refresh is the suspending step.
     */
    fun get(id: Int): Email?
}
