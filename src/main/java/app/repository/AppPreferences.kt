package app.repository

import android.content.Context
import app.model.FreezeStatus
import app.model.LicenceStatus
import app.model.Mode

/**
 * Abstraction over persistent application preferences.
 */
interface AppPreferences {
    fun getToken(): String

    fun setToken(token: String)

    fun getTokenExpiry(): Long

    fun isSecure(): Boolean

    fun isVerified(): Boolean

    fun getLogin(): String

    fun isRememberMe(): Boolean

    fun setLicenceStatus(status: LicenceStatus)

    /**
     * The only nullable getter here; callers must handle an absent licence status.
     */
    fun getLicenceStatus(): LicenceStatus?

    fun setPhoneMode(mode: Mode)

    fun getSiteAcronym(): String

    fun isFirstLaunch(): Boolean

    fun setVolume(level: Int)

    fun setCallVolume(level: Int)

    /**
     * Needs a Context, unlike the other setters; callers must supply one.
     */
    fun setLanguage(context: Context, language: String)

    fun getLanguage(): String

    fun setNotificationsEnabled(enabled: Boolean)

    fun areNotificationsEnabled(): Boolean

    fun setFcmToken(token: String)

    fun getFcmToken(): String

    fun setLastVersionCode(code: Int)

    fun getLastVersionCode(): Int

    fun setDeviceId(deviceId: String)

    fun getDeviceId(): String

    fun isLoggedIn(): Boolean

    fun getUserSecret(): String

    fun setUserSecret(secret: String)

    fun isSyncEnabled(): Boolean

    fun setLastSync(timestamp: Long)

    fun isAutoStart(): Boolean

    fun getServerUrl(): String

    fun isDebug(): Boolean

    /**
     * Also needs a Context, and returns a list rather than a single stored value.
     */
    fun getAccountNames(context: Context): List<String>

    /**
     * Separate from setPhoneMode, though both take a Mode.
     */
    fun setMode(mode: Mode)

    fun setVibrate(enabled: Boolean)

    fun setAlarmSound(enabled: Boolean)

    fun getVolume(): Int

    fun getCallVolume(): Int

    fun isVibrate(): Boolean

    fun isAlarmSound(): Boolean

    fun getPinCode(): String

    fun setPinEnabled(enabled: Boolean)

    fun isPinEnabled(): Boolean

    fun setSessionStart(timestamp: Long)

    fun getSessionStart(): Long

    fun getFavoriteIds(): List<Int>

    fun setFavoriteIds(ids: List<Int>)

    /**
     * Hidden ids are a Set, so duplicates collapse; favorite ids stay an ordered List that may
     * repeat.
     */
    fun setHiddenIds(ids: Set<Int>)

    fun isAutoLock(): Boolean

    fun getCode(): String

    fun setVersion(version: String)

    fun getVersion(): String

    fun getCacheTime(): Long

    fun getLocale(): String

    fun getZone(): String

    fun getRetries(): Int

    fun setRetries(retries: Int)

    fun getSupportCode(): String

    fun setSupportCode(code: String)

    fun getDisplayName(): String

    fun getEmail(): String

    fun getPhone(): String

    fun getAddress(): String

    fun isAdmin(): Boolean

    fun getRole(): String

    fun getNote(): String

    fun setEnabled(value: Boolean)

    fun isEnabled(): Boolean

    fun setRegion(region: String)

    fun isFullScreen(): Boolean

    fun getTimeLeft(): Long

    fun isCompact(): Boolean

    fun isKeypadActive(): Boolean

    fun isOffline(): Boolean

    fun updateSiteAcronym(acronym: String)

    fun updateSiteLabel(label: String)

    fun getSiteLabel(): String

    fun updateTimezone(timezone: String)

    fun setDisplayName(value: String)

    fun setEmail(email: String)

    fun setPhone(phone: String)

    fun setAddress(address: String)

    fun setRole(role: String)

    fun updateLocale(locale: String)

    fun setZone(zone: String)

    fun updateLocked(locked: Boolean)

    fun updateNote(note: String)

    fun updateExpiry(expiry: Long)

    fun isLocked(): Boolean
    fun isPremium(): Boolean

    fun isTest(): Boolean

    fun setTestTime(timestamp: Long)

    fun isSilent(): Boolean

    fun setSilent(isSilent: Boolean)

    fun isDark(): Boolean

    fun setDark(isDark: Boolean)

    fun isCached(): Boolean
    fun setCached(isCached: Boolean)

    fun setServerUrl(serverUrl: String)

    fun getPageSize(): Int

    fun setPageSize(size: Int)

    fun setRadioId(radioId: String)

    /**
     * Non-null, unlike getLicenceStatus, so implementations must always supply a freeze status.
     */
    fun getFreezeStatus(): FreezeStatus
    fun setFreezeStatus(freezeStatus: FreezeStatus)

    /** The site server the app talks to (ApiClient): host, port and how its requests are signed (-1: unsigned). */
    var host: String?
    var port: Int
    val signatureVersion: Int
    val signatureKeyId: String?
    val signatureSecret: String?

    /** The session id the server gave at login, sent back in the Session header; -1 when none. */
    fun getLockTimeout(): Long
}
