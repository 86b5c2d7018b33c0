package app.repository

interface SessionRepository {

    /**
     * Synchronous and returns a nullable String, unlike refreshSession, which suspends.
     */
    fun getSessionToken(id: Int): String?

    suspend fun refreshSession()
}
