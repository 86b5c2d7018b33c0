package app.repository

interface SessionRepository {

    /**
     * Synchronous and returns a nullable String, unlike saveSession, which suspends.
     */
    fun validateSession(id: Int): String?

    suspend fun saveSession()
}
