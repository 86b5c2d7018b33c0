/*
 * Supplies fixed demo answers through the AppPreferences interface. Getters return literals or one
 * of the class's own vals, and several vals feed more than one getter, so related answers stay
 * consistent. Every setter discards its argument, so a read after any write still returns the same
 * constant. There is no mutable state and no call order to respect.
 */
package app.config

import android.content.Context
import app.model.FreezeStatus
import app.model.LicenceStatus
import app.model.Mode
import app.repository.AppPreferences

/**
 * Every stored field is a val, and the overridden var properties read other vals without a backing
 * field, so nothing written through this object changes a later read.
 */
class DemoSettings : AppPreferences {
    /**
     * Backs both the language property and getSiteLanguage, so those two always return the same
     * code.
     */
    val defaultLang: String = "EN"
    /**
     * Returned by getPhoneLanguage; setPhoneLanguage and setDisplayLanguage do not change it.
     */
    val displayLanguage: String = "EN"

    /**
     * Returned by both getCurrentSiteName and getCurrentLocalSiteName; getSiteAcronym uses its own
     * literal instead.
     */
    val siteCode: String = "LABO"
    /**
     * getClientId returns the same digits as an Int, so string and numeric ids match.
     */
    override fun getSiteId(): String = "51694"
    override fun getSiteName(): String = "Laboratoire mdr"

    override fun getUsername(): String = "h45h"
    /**
     * Returned by getDisplayName; saveName and setName leave it unchanged.
     */
    val userName: String = "Jane Roe"

    override fun getPhoneNumber(): String = ""
    val email: String = "demo.user@mail.example"
    val address: String = ""

    override fun getSiteAcronym(): String = "LABO"

    /**
     * Read by getSiteIp, the host property and both URL builders, so all of them report one host.
     */
    val serverHost: String = "demo-site.example"
    /**
     * Feeds getSitePort, the port property and the port part of both URLs.
     */
    val portNumber = 306
    /**
     * getClientHash returns this value, so callers get a non-null String even though that getter
     * is typed nullable.
     */
    val apiKey: String = ""

    override fun getVersionName(): String = "1.1.27"
    val buildNumber: Int = 2902
    /**
     * Returned by getSiteVersion; setSiteVersion cannot change it.
     */
    val buildVersion: String = "2.0.27.0"
    /**
     * Returned by getDeviceSerial, whatever setDeviceSerial received.
     */
    val serialNumber: String = "00-111111-222222-33"

    /**
     * Returned by getManagedPhoneNumber.
     */
    val mainPhone: String = "000 000 00 01"
    val supportPhone: String = "000 000 00 02"
    val code: String = "123456"

    /**
     * getLockscreenCustomText returns this; setCustomText and setLockscreenCustomText cannot
     * change it.
     */
    val customText: String = "Custom t3xt"
    val note: String = ""

    val selectedTab: Int = 0
    val errorCount: Int = 0

    /**
     * Read by getSessionId and getLockTimeout, so both return 0.
     */
    val timeout: Long = 0L
    val lastSyncTime: Long = 0L
    val lastBackupTime: Long = 0L
    /**
     * getLastPingDate returns this, so it stays 0 after setLastPingDate.
     */
    val lastLoginTime: Long = 0L

    /**
     * isUserLoggedIn negates this, so it reports true even after setUserLoggedIn(false).
     */
    val disconnected: Boolean = false
    val remembered: Boolean = false

    val debug = false
    /**
     * Backs the devicePrepared property.
     */
    val ready = true
    val online = true

    /**
     * A getter with no backing field; each read gives the same constant a stored val would.
     */
    val registered: Boolean get() = false
    val configured = true
    val secure = true
    val encrypted: Boolean get() = false

    val verified: Boolean get() = true
    val premium: Boolean get() = false
    val admin = true

    val pinEnabled = true
    val biometricEnabled = true
    val cameraAllowed = true
    val accountActive = true

    val rememberMe = true

    val autoSync = true
    val offlineMode = false
    val isDisconnected: Boolean get() = false

    val isLocked get() = false
    val locked: Boolean = false

    val isReady: Boolean = true

    val isTrackingEnabled = true
    val notificationsEnabled = true

    /**
     * Demo licence paired with a Licenced freeze status, the same pair DemoSiteConfigRepository
     * builds.
     */
    override fun getLicenceStatus(): LicenceStatus = LicenceStatus.Demo
    override fun getFreezeStatus(): FreezeStatus = FreezeStatus.Licenced

    /**
     * Ignores the context and returns a fixed two-element list; getSavedLogins delegates here.
     */
    fun getContactNames(context: Context): List<String> {
        return listOf("DemoContact", "Jane Roe")
    }

    /**
     * Never empty, so getUserRole's first() does not throw and yields 1.
     */
    fun getRoleIds(): List<Int> {
        return listOf(1, 2, 3)
    }

    fun setReminderEnabled(enabled: Boolean) {}
    fun setLoggingEnabled(enabled: Boolean) {}
    fun setShowHints(enabled: Boolean) {}
    fun setDarkMode(enabled: Boolean) {}
    fun setAutoSync(enabled: Boolean) {}
    fun setSelectedTab(index: Int) {}
    /**
     * Reads defaultLang on each access; the setter ignores the assigned value.
     */
    override var language: String get() = defaultLang; set(lang) {}
    fun setRememberMe(remember: Boolean) {}
    fun setMobile(phoneNumber: String) {}
    fun setColumns(count: Int) {}
    override fun setUsername(username: String) {}
    fun setGroupIds(groupIds: List<Int>) {}
    fun setTitle(name: String) {}
    fun setNickname(name: String) {}
    fun setVibrationEnabled(enabled: Boolean) {}
    fun setAnalyticsEnabled(enabled: Boolean) {}
    fun setName(name: String) {}
    fun setTimeout(time: Long) {}
    override fun setPassword(password: String) {}
    fun setApiKey(value: String) {}
    fun setServerUri(uri: String) {}
    fun setRetries(count: Int) {}
    fun setNotificationsEnabled(enabled: Boolean) {}
    override fun setImei(imei: String) {}

    fun saveLogin(context: Context, login: String) {}
    fun setPushToken(token: String) {}
    override fun setPhoneNumber(phoneNumber: String) {}
    override fun getUserFunction(): String = ""
    fun setErrorCount(count: Int) {}
    override fun setLicenceStatus(type: LicenceStatus) {}
    override fun setFreezeStatus(status: FreezeStatus) {}
    fun setServerIp(ip: String) {}
    fun setDisplayLanguage(lang: String) {}
    override fun setUserFunction(function: String) {}
    fun setDeviceId(deviceId: String) {}
    fun setSiteId(siteId: Int) {}
    fun setLastSyncTime(time: Long) {}
    override fun setCustomText(customText: String) {}
    override fun setDeviceSerial(deviceSerial: String) {}
    fun setRoleIds(roleIds: Set<Int>) {}
    fun setPrimaryMode(roleType: Mode) {}
    fun setMode(roleType: Mode) {}
    fun setLastBackupTime(time: Long) {}
    override fun setClientHash(clientHash: String) {}
    fun setAppVersion(version: String) {}
    fun setLastLoginTime(time: Long) {}

    // The rest of AppPreferences: constants, and setters that keep nothing.
    override fun setSitePort(port: Int) {}
    override fun getSitePort(): Int = portNumber
    override fun setSiteIp(ip: String) {}
    override fun getSiteIp(): String? = serverHost
    override fun setUserId(id: Int) {}
    override fun getUserId(): Int = 1
    override fun setSessionId(id: Long) {}
    override fun getSessionId(): Long = timeout
    override fun setSiteFullName(name: String) {}
    override fun getSiteFullName(): String = "Laboratoire mdr"
    override fun setSiteVersion(version: String) {}
    override fun getSiteVersion(): String? = buildVersion
    override fun setSiteLanguage(lang: String) {}
    override fun getSiteLanguage(): String = defaultLang
    /**
     * Built from serverHost and portNumber on every call, with an https scheme and a trailing
     * slash; getReportsUrl differs only in the last path segment.
     */
    override fun getImagesUrl(): String = "https://$serverHost:$portNumber/Files/Images/"
    override fun getReportsUrl(): String = "https://$serverHost:$portNumber/Files/Reports/"
    override fun setCurrentSiteName(name: String) {}
    override fun getCurrentSiteName(): String = siteCode
    override fun setCurrentLocalSiteName(name: String) {}
    override fun getCurrentLocalSiteName(): String = siteCode
    override fun getUsesServerLanguage(): Boolean = true
    override fun setUsesServerLanguage(uses: Boolean) {}
    override fun getPhoneLanguage(): String = displayLanguage
    override fun setPhoneLanguage(lang: String) {}
    override fun setUserLoggedIn(loggedIn: Boolean) {}
    override fun isUserLoggedIn(): Boolean = !disconnected
    override fun setUserInvisible(invisible: Boolean) {}
    override fun isUserInvisible(): Boolean = false
    /**
     * Takes the first role id, 1, independent of getUserRoleType, which returns -1.
     */
    override fun getUserRole(): Int = getRoleIds().first()
    override fun setUserRole(role: Int) {}
    override fun setUserRoles(roleIds: Set<Int>) {}
    override fun setUserGroups(groupIds: List<Int>) {}
    override fun getUserGroups(): List<Int> = emptyList()
    override fun getPassword(): String = ""
    override fun setStatus(context: Context, login: String) {}
    /**
     * Same list as getContactNames; saveLogin and setStatus do not add to it.
     */
    override fun getSavedLogins(context: Context): List<String> = getContactNames(context)
    override fun getManagedPhoneNumber(): String = mainPhone
    override fun setManagedPhoneNumber(phoneNumber: String) {}
    override fun getImei(): String = ""
    override fun setEnrollmentDeviceId(deviceId: String) {}
    override fun getEnrollmentDeviceId(): String = ""
    override fun setFirebaseToken(token: String) {}
    /**
     * Always null, since setFirebaseToken keeps nothing.
     */
    override fun getFirebaseToken(): String? = null
    override fun setVersionName(value: String) {}
    override fun getDeviceSerial(): String = serialNumber
    override fun isMdmManaged(): Boolean = false
    override fun setMdmManaged(managed: Boolean) {}
    override fun setClientId(id: Int) {}
    override fun getClientId(): Int = 51694
    override fun getClientHash(): String? = apiKey
    override fun setUserRoleType(roleType: Int) {}
    override fun getUserRoleType(): Int = -1
    override fun setUserRoleFlag(roleType: Mode) {}
    override fun isUserRoleType(): Boolean = false
    override fun setUserOrPartnerRoleFlag(roleType: Mode) {}
    override fun isUserOrPartnerRole(): Boolean = false
    override fun getMailPhotoUri(): String? = null
    override fun setMailPhotoUri(uri: String) {}
    override fun setLastPingDate(date: Long) {}
    override fun getLastPingDate(): Long = lastLoginTime
    override fun setScreenState(state: Boolean) {}
    override fun setDndStart(start: Long) {}
    /**
     * Start and duration both report -1L, and isDndActive reports false.
     */
    override fun getDndStart(): Long = -1L
    override fun setDndDuration(duration: Long) {}
    override fun getDndDuration(): Long = -1L
    override fun isDegradedMode(): Boolean = false
    override fun setDegradedMode(degraded: Boolean) {}
    override fun setLockscreenCurrentlyDisplayed(displayed: Boolean) {}
    override fun isLockscreenCurrentlyDisplayed(): Boolean = false
    override fun setScreenDisplayed(displayed: Boolean) {}
    override fun isLockscreenDisplayed(): Boolean = false
    override fun setLockscreenCustomText(customText: String) {}
    override fun getLockscreenCustomText(): String = customText
    override fun isAskedForDefaultDialer(): Boolean = false
    override fun setAskedForDefaultDialer(asked: Boolean) {}
    override fun isVersionAtLeast3(): Boolean = true
    override fun isVersionAtLeast4(): Boolean = false
    override fun isVersionAtLeast8(): Boolean = true
    override fun isVersionBelow2815(): Boolean = false
    override fun isHotfixFeatureA(): Boolean = false
    override fun isHotfixFeatureB(): Boolean = false
    override fun isHotfixFeatureC(): Boolean = false
    override fun isHotfixFeatureD(): Boolean = false
    override fun isHotfixFeatureE(): Boolean = false
    override fun isHotfixFeatureF(): Boolean = false
    override fun isHotfixFeatureG(): Boolean = false
    override fun isHotfixFeatureH(): Boolean = false
    override fun isHotfixFeatureI(): Boolean = false
    override fun isHotfixFeatureJ(): Boolean = false
    override fun isHotfixFeatureK(): Boolean = false
    override fun isLanguageSet(): Boolean = true
    override fun setSessionReset(reset: Boolean) {}
    override fun setDndActive(active: Boolean) {}
    override fun isDndActive(): Boolean = false
    override fun setCredentialsStored(stored: Boolean) {}
    override fun setFallbackActive(active: Boolean) {}
    override fun shouldResetFallback(): Boolean = false
    override fun setSiteChanged(changed: Boolean) {}
    override fun isSiteChanged(): Boolean = false
    override fun isWallpaperSet(): Boolean = false
    override fun setWallpaperSet(set: Boolean) {}
    override fun getDisplayName(): String? = userName
    override fun saveName(name: String) {}
    override fun getSessionTimeout(): Int = 0
    /**
     * Ignores the name, so every flag reads as enabled.
     */
    override fun isFeatureFlag(name: String): Boolean = true
    /**
     * No backing field: the getter reads serverHost and the setter drops the value.
     */
    override var host: String?
        get() = serverHost
        set(value) {}
    override var port: Int
        get() = portNumber
        set(value) {}
    /**
     * Signature version -1 with null key id and secret.
     */
    override val signatureVersion: Int get() = -1
    override val signatureKeyId: String? get() = null
    override val signatureSecret: String? get() = null
    override fun getLockTimeout(): Long = timeout
    /**
     * Reads ready, so it stays true whatever is assigned.
     */
    override var devicePrepared: Boolean
        get() = ready
        set(value) {}
}
