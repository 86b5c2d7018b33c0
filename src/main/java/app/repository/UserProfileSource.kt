/*
 * A suspending load of general settings that reports success as a Boolean, next to synchronous
 * getters for the user's fields: times as Long, flags as Boolean and the other values as non-null
 * String.
 */
package app.repository

interface UserProfileSource {
    suspend fun loadGeneralSettings(): Boolean
    fun isUserActive(): Boolean
    fun getUserAddress(): String
    fun getUserCode(): String
    fun getUserCreated(): Long
    fun getUserEmail(): String
    fun isUserEnabled(): Boolean
    fun getUserExpiry(): Long
    fun getUserId(): Int
    fun getUserLocale(): String
    fun isUserLocked(): Boolean
    fun getUserLogin(): String
    fun getUserName(): String
    fun getUserNote(): String
    fun getUserPhone(): String
    /**
     * Returns a String, whereas the role in AppPreferences is an Int.
     */
    fun getUserRole(): String
    fun getUserToken(): String
    fun getUserTimestamp(): Long
    fun getUserUpdated(): Long
    fun isUserVerified(): Boolean
    fun getUserZone(): String
    fun isUserAdmin(): Boolean
}
