/*
 * Holds the app's saved settings behind one interface: implementers supply the abstract getters,
 * setters and properties, and every member with a body forwards to one of them. Many aliases share
 * one stored value, so a write through any of them changes what all the others return; for example
 * saveId, getStaffId, getAccountId and getSelectedRoleId all use the user id. Server capabilities
 * are never stored directly: the API-generation checks map onto isVersionAtLeast3, 4 or 8, and
 * each named switch passes its own name to isFeatureFlag.
 */
package app.repository

import android.content.Context
import app.model.FreezeStatus
import app.model.LicenceStatus
import app.model.Mode

/**
 * Abstraction over persistent application preferences. The first block is what the
 * implementation stores; the second gives each value the names its callers use.
 */
interface AppPreferences {
    /**
     * getServerUrl reads this port, not the port property.
     */
    fun setSitePort(port: Int)
    fun getSitePort(): Int
    fun setSiteIp(ip: String)
    /**
     * hasSavedConfig treats null and empty the same way, as no saved configuration.
     */
    fun getSiteIp(): String?
    fun setUserId(id: Int)
    /**
     * Read by getStaffId, getCurrentUserId, getAccountId, getPersonId, getContactSourceKind and
     * getSelectedRoleId; saveId writes it.
     */
    fun getUserId(): Int
    fun setSessionId(id: Long)
    /**
     * putLong writes this value.
     */
    fun getSessionId(): Long
    fun setSiteFullName(name: String)
    fun getSiteFullName(): String
    fun setSiteVersion(version: String)
    fun getSiteVersion(): String?
    fun setSiteLanguage(lang: String)
    /**
     * languageCode reads and writes this value, which is separate from the phone language behind
     * language.
     */
    fun getSiteLanguage(): String
    fun getImagesUrl(): String
    fun getReportsUrl(): String
    fun setCurrentSiteName(name: String)
    /**
     * getSiteAcronym, getSiteName and getSiteId all return this; setSiteName writes it.
     */
    fun getCurrentSiteName(): String
    fun setCurrentLocalSiteName(name: String)
    fun getCurrentLocalSiteName(): String
    fun getUsesServerLanguage(): Boolean
    fun setUsesServerLanguage(uses: Boolean)
    /**
     * Backs both language and savedLanguage.
     */
    fun getPhoneLanguage(): String
    fun setPhoneLanguage(lang: String)
    fun setUserLoggedIn(loggedIn: Boolean)
    fun isUserLoggedIn(): Boolean
    fun setUserInvisible(invisible: Boolean)
    fun isUserInvisible(): Boolean
    /**
     * Read as getRoleId and currentRoleId and written by setRoleId and setRole; getSelectedRoleId
     * does not read it.
     */
    fun getUserRole(): Int
    fun setUserRole(role: Int)
    fun setUserRoles(roleIds: Set<Int>)
    fun setUserGroups(groupIds: List<Int>)
    /**
     * setGroups and saveGroupIds both write this list, and getGroupIds reads it.
     */
    fun getUserGroups(): List<Int>
    fun setUsername(username: String)
    fun getUsername(): String?
    fun setPassword(password: String)
    /**
     * Also read as getStoredLogin; isPasswordLogin is true exactly when this is non-empty.
     */
    fun getPassword(): String
    fun setUserFunction(function: String)
    fun getUserFunction(): String
    fun setStatus(context: Context, login: String)
    fun getSavedLogins(context: Context): List<String>
    /**
     * A nullable fallback that getSessionPhone uses when the managed number is empty.
     */
    fun getPhoneNumber(): String?
    fun setPhoneNumber(phoneNumber: String)
    /**
     * Read as getProfileName and getFreeLine and written by setSmartMePhoneNumber.
     */
    fun getManagedPhoneNumber(): String
    fun setManagedPhoneNumber(phoneNumber: String)
    /**
     * getIMEI and loadImei read this value, and saveImei writes it.
     */
    fun getImei(): String
    fun setImei(imei: String)
    fun setEnrollmentDeviceId(deviceId: String)
    /**
     * getEnrollmentId and saveEnrollmentId are aliases for this pair.
     */
    fun getEnrollmentDeviceId(): String
    fun setFirebaseToken(token: String)
    /**
     * getFireBaseToken, getPushToken and readPreference all return this token.
     */
    fun getFirebaseToken(): String?
    fun setVersionName(value: String)
    /**
     * getAppVersion turns null into an empty string.
     */
    fun getVersionName(): String?
    fun getDeviceSerial(): String
    /**
     * getDeviceId and saveDeviceSerial are aliases for this pair.
     */
    fun setDeviceSerial(deviceSerial: String)
    fun isMdmManaged(): Boolean
    /**
     * isManagedConfig reads and writes this flag.
     */
    fun setMdmManaged(managed: Boolean)
    fun setClientId(id: Int)
    /**
     * isRegistered counts every value except -1 as registered.
     */
    fun getClientId(): Int
    fun getClientHash(): String?
    fun setClientHash(clientHash: String)
    fun setUserRoleType(roleType: Int)
    /**
     * getRoleType, currentRoleType and getSearchLimit all return this value.
     */
    fun getUserRoleType(): Int
    fun setUserRoleFlag(roleType: Mode)
    /**
     * isStandardUser reads this flag, which setUserRoleFlag sets from a Mode.
     */
    fun isUserRoleType(): Boolean
    fun setUserOrPartnerRoleFlag(roleType: Mode)
    /**
     * isSupervisor reads this flag.
     */
    fun isUserOrPartnerRole(): Boolean
    fun setLicenceStatus(status: LicenceStatus)
    fun getLicenceStatus(): LicenceStatus
    fun setFreezeStatus(freezeStatus: FreezeStatus)
    fun getFreezeStatus(): FreezeStatus
    fun getMailPhotoUri(): String?
    fun setMailPhotoUri(uri: String)
    fun setLastPingDate(date: Long)
    /**
     * getLastActivityTime reads this and setLoginTimestamp writes it, so the last ping and the
     * login time are one value.
     */
    fun getLastPingDate(): Long
    /**
     * setPhoneOnline forwards here, and this interface declares no getter for the value.
     */
    fun setScreenState(state: Boolean)
    fun setDndStart(start: Long)
    /**
     * getDndStartTime and setDndStartTime are aliases for this pair.
     */
    fun getDndStart(): Long
    fun setDndDuration(duration: Long)
    fun getDndDuration(): Long
    fun isDegradedMode(): Boolean
    fun setDegradedMode(degraded: Boolean)
    fun setLockscreenCurrentlyDisplayed(displayed: Boolean)
    fun isLockscreenCurrentlyDisplayed(): Boolean
    fun setScreenDisplayed(displayed: Boolean)
    /**
     * setLockscreenDisplayed forwards to setScreenDisplayed, not to
     * setLockscreenCurrentlyDisplayed.
     */
    fun isLockscreenDisplayed(): Boolean
    /**
     * setCustomText forwards here.
     */
    fun setLockscreenCustomText(customText: String)
    fun getLockscreenCustomText(): String
    fun isAskedForDefaultDialer(): Boolean
    fun setAskedForDefaultDialer(asked: Boolean)
    /**
     * These back the API aliases below: at least 4 drives four of them, at least 3 drives three,
     * and at least 8 drives only isLegacyApi.
     */
    fun isVersionAtLeast3(): Boolean
    fun isVersionAtLeast4(): Boolean
    fun isVersionAtLeast8(): Boolean
    fun isVersionBelow2815(): Boolean
    fun isHotfixFeatureA(): Boolean
    fun isHotfixFeatureB(): Boolean
    fun isHotfixFeatureC(): Boolean
    fun isHotfixFeatureD(): Boolean
    fun isHotfixFeatureE(): Boolean
    fun isHotfixFeatureF(): Boolean
    fun isHotfixFeatureG(): Boolean
    fun isHotfixFeatureH(): Boolean
    fun isHotfixFeatureI(): Boolean
    fun isHotfixFeatureJ(): Boolean
    fun isHotfixFeatureK(): Boolean
    fun isLanguageSet(): Boolean
    fun setSessionReset(reset: Boolean)
    fun setDndActive(active: Boolean)
    fun isDndActive(): Boolean
    fun setCredentialsStored(stored: Boolean)
    fun setFallbackActive(active: Boolean)
    fun shouldResetFallback(): Boolean
    fun setSiteChanged(changed: Boolean)
    fun isSiteChanged(): Boolean
    fun isWallpaperSet(): Boolean
    fun setWallpaperSet(set: Boolean)
    fun getDisplayName(): String?
    fun saveName(name: String)
    fun getSessionTimeout(): Int
    /** Switches no caller sets; each reads its own key with the default the implementation gives. */
    fun isFeatureFlag(name: String): Boolean

    /** The site server the app talks to (ApiClient): host, port and how its requests are signed (-1: unsigned). */
    var host: String?
    var port: Int
    val signatureVersion: Int
    val signatureKeyId: String?
    val signatureSecret: String?

    /** The session id the server gave at login, sent back in the Session header; -1 when none. */
    fun getLockTimeout(): Long

    var devicePrepared: Boolean

    fun getServerUrl(): String = "https://${getSiteIp()}:${getSitePort()}/"
    /**
     * baseUrl reads the reports URL, while the four picture and image URL members below it all
     * return the images URL.
     */
    val baseUrl: String get() = getReportsUrl()
    val picturesBaseUrl: String get() = getImagesUrl()
    val imageServerUrl: String get() = getImagesUrl()
    fun getPictureBaseUrl(): String = getImagesUrl()
    fun getImageBaseUrl(): String = getImagesUrl()

    /**
     * A write through saveId changes all five of these, and getSelectedRoleId too.
     */
    fun getStaffId(): Int = getUserId()
    fun getCurrentUserId(): Int = getUserId()
    fun getAccountId(): Int = getUserId()
    fun getPersonId(): Int = getUserId()
    fun getContactSourceKind(): Int = getUserId()
    // Search compares it against role types (SearchFragment's pinnedIds).
    fun getSearchLimit(): Int = getUserRoleType()
    /**
     * Shorter names for the client id and the client hash.
     */
    fun getId(): Int = getClientId()
    fun setId(id: Int) = setClientId(id)
    fun getHash(): String? = getClientHash()
    fun setHash(hash: String) = setClientHash(hash)
    /**
     * Stores its argument as the session id.
     */
    fun putLong(value: Long) = setSessionId(value)
    /**
     * Returns the Firebase token.
     */
    fun readPreference(): String? = getFirebaseToken()
    fun isLoggedIn(): Boolean = isUserLoggedIn()
    // SiteViewModel's changeCurrentSiteNetwork sets it where SiteSelectionViewModel's sets the site-changed flag.
    var loginCompleted: Boolean
        get() = isSiteChanged()
        set(value) = setSiteChanged(value)
    /**
     * Any client id except -1 counts as registered, so 0 is registered.
     */
    val isRegistered: Boolean get() = getClientId() != -1
    /**
     * Only the IP is checked, so a stored port with an empty IP still gives false.
     */
    fun hasSavedConfig(): Boolean = !getSiteIp().isNullOrEmpty()
    var isManagedConfig: Boolean
        get() = isMdmManaged()
        set(value) = setMdmManaged(value)
    val isStandardUser: Boolean get() = isUserRoleType()
    fun isSupervisor(): Boolean = isUserOrPartnerRole()

    fun getFireBaseToken(): String? = getFirebaseToken()
    fun getPushToken(): String? = getFirebaseToken()
    fun getIMEI(): String = getImei()
    fun loadImei(): String = getImei()
    fun saveImei(imei: String) = setImei(imei)
    fun getEnrollmentId(): String = getEnrollmentDeviceId()
    fun saveEnrollmentId(id: String) = setEnrollmentDeviceId(id)
    fun getDeviceId(): String = getDeviceSerial()
    fun saveDeviceSerial(serial: String) = setDeviceSerial(serial)
    /**
     * Never null: a missing version name becomes an empty string.
     */
    fun getAppVersion(): String = getVersionName() ?: ""
    fun saveAppVersion(version: String) = setVersionName(version)
    /**
     * Returns the managed number first, and the SIM number, which may be null, only when the
     * managed one is empty; for example, managed 456 gives 456, and managed empty with SIM 123
     * gives 123.
     */
    fun getSessionPhone(): String? = getProfileName().ifEmpty { getDefaultProfileName() }
    fun setSmartMePhoneNumber(number: String) = setManagedPhoneNumber(number)
    fun getFreeLine(): String? = getManagedPhoneNumber()
    /**
     * The same saved logins, typed as nullable strings.
     */
    fun getUserNames(context: Context): List<String?> = getSavedLogins(context)

    fun getGroupIds(): List<Int> = getUserGroups()
    fun setGroups(groupIds: List<Int>) = setUserGroups(groupIds)
    fun saveGroupIds(groupIds: List<Int>) = setUserGroups(groupIds)
    fun getRoleId(): Int = getUserRole()
    /**
     * Returns the user id, not the role id that getRoleId reads.
     */
    fun getSelectedRoleId(): Int = getUserId()
    fun setRoleId(roleId: Int) = setUserRole(roleId)
    fun setRole(roleId: Int) = setUserRole(roleId)
    val currentRoleId: Int get() = getUserRole()
    fun getRoleType(): Int = getUserRoleType()
    val currentRoleType: Int get() = getUserRoleType()
    // The session phone (ProfileNameViewModel): the number the site step stores (setSmartMePhoneNumber), else the SIM's.
    fun getProfileName(): String = getManagedPhoneNumber()
    fun getDefaultProfileName(): String? = getPhoneNumber()
    fun saveFunction(function: String) = setUserFunction(function)
    fun saveId(id: Int) = setUserId(id)
    /**
     * null is stored as an empty string, which makes isPasswordLogin false.
     */
    fun savePassword(password: String?) = setPassword(password.orEmpty())
    fun getStoredLogin(): String = getPassword()
    /**
     * True for any non-empty stored password, so savePassword(null) turns it off.
     */
    fun isPasswordLogin(): Boolean = getPassword().isNotEmpty()
    fun saveRoles(roleIds: Set<Int>) = setUserRoles(roleIds)

    fun getVersion(): String? = getSiteVersion()
    fun setVersion(version: String) = setSiteVersion(version)
    fun getSiteAcronym(): String = getCurrentSiteName()
    fun getSiteName(): String = getCurrentSiteName()
    fun setSiteName(name: String) = setCurrentSiteName(name)
    fun getSiteId(): String = getCurrentSiteName()
    // The language the app uses (the site check sets the site's, the language dialog the one picked); languageCode
    // below is the site's own.
    var language: String
        get() = getPhoneLanguage()
        set(value) = setPhoneLanguage(value)
    var languageCode: String
        get() = getSiteLanguage()
        set(value) = setSiteLanguage(value)
    /**
     * Reads the same phone language as the getter of language.
     */
    val savedLanguage: String get() = getPhoneLanguage()
    fun useSiteLanguage(): Boolean = getUsesServerLanguage()
    /**
     * Reads and writes the licence status.
     */
    var authType: LicenceStatus
        get() = getLicenceStatus()
        set(value) = setLicenceStatus(value)

    fun getDndStartTime(): Long = getDndStart()
    fun setDndStartTime(start: Long) = setDndStart(start)
    fun getLastActivityTime(): Long = getLastPingDate()
    /**
     * Writes the same last-ping value that getLastActivityTime reads.
     */
    fun setLoginTimestamp(time: Long) = setLastPingDate(time)
    /**
     * Writes the screen state flag.
     */
    fun setPhoneOnline(online: Boolean) = setScreenState(online)
    fun setPhotoPath(path: String) = setMailPhotoUri(path)
    fun setLockscreenDisplayed(displayed: Boolean) = setScreenDisplayed(displayed)
    fun setCustomText(text: String) = setLockscreenCustomText(text)

    // Server API generations follow the site version stored at login.
    fun isLoginV2(): Boolean = isVersionAtLeast4()
    fun isNewApi(): Boolean = isVersionAtLeast4()
    fun isNewAdminApi(): Boolean = isVersionAtLeast4()
    fun isStaffV2Enabled(): Boolean = isVersionAtLeast4()
    /**
     * True whenever isVersionAtLeast8 is false, so a site that passes isVersionAtLeast4 but not
     * isVersionAtLeast8 counts as both new-API and legacy.
     */
    fun isLegacyApi(): Boolean = !isVersionAtLeast8()
    fun isAdminApiEnabled(): Boolean = isVersionAtLeast3()
    fun isAdminContactMode(): Boolean = isVersionAtLeast3()
    val isAdminVisitorEnabled: Boolean get() = isVersionAtLeast3()

    /**
     * Each switch passes its own member name as the key, so a renamed member must keep its old
     * string to go on reading the same key.
     */
    fun areContactLabelsEnabled(): Boolean = isFeatureFlag("areContactLabelsEnabled")
    fun isAIEnabled(): Boolean = isFeatureFlag("isAIEnabled")
    fun isAccessCheckEnabled(): Boolean = isFeatureFlag("isAccessCheckEnabled")
    fun isStatusCheckEnabled(): Boolean = isFeatureFlag("isStatusCheckEnabled")
    fun isLicensingEnabled(): Boolean = isFeatureFlag("isLicensingEnabled")
    fun isAdminMode(): Boolean = isFeatureFlag("isAdminMode")
    fun isAdminSettingEnabled(): Boolean = isFeatureFlag("isAdminSettingEnabled")
    fun isAlarmPictureRewriteEnabled(): Boolean = isFeatureFlag("isAlarmPictureRewriteEnabled")
    fun isAutoSyncEnabled(): Boolean = isFeatureFlag("isAutoSyncEnabled")
    fun isAvailableRoomsEnabled(): Boolean = isFeatureFlag("isAvailableRoomsEnabled")
    fun isBadgeEnabled(): Boolean = isFeatureFlag("isBadgeEnabled")
    fun isBiometricEnabled(): Boolean = isFeatureFlag("isBiometricEnabled")
    fun isBlankWallpaperEnabled(): Boolean = isFeatureFlag("isBlankWallpaperEnabled")
    fun isCustomHost(): Boolean = isFeatureFlag("isCustomHost")
    fun isEnabled(): Boolean = isFeatureFlag("isEnabled")
    fun isFeatureActive(): Boolean = isFeatureFlag("isFeatureActive")
    fun isFeatureEditAdminEnabled(): Boolean = isFeatureFlag("isFeatureEditAdminEnabled")
    fun isFeatureEnabled(): Boolean = isFeatureFlag("isFeatureEnabled")
    fun isForceRefresh(): Boolean = isFeatureFlag("isForceRefresh")
    fun isFreezeModeEnabled(): Boolean = isFeatureFlag("isFreezeModeEnabled")
    fun isMultiLocaleEnabled(): Boolean = isFeatureFlag("isMultiLocaleEnabled")
    fun isNewFormatEnabled(): Boolean = isFeatureFlag("isNewFormatEnabled")
    fun isPhoneTypeSelectorEnabled(): Boolean = isFeatureFlag("isPhoneTypeSelectorEnabled")
    fun isPreferenceEnabled(): Boolean = isFeatureFlag("isPreferenceEnabled")
    fun isRadioEnabled(): Boolean = isFeatureFlag("isRadioEnabled")
    fun isReadOnly(): Boolean = isFeatureFlag("isReadOnly")
    fun isRoleNameEnabled(): Boolean = isFeatureFlag("isRoleNameEnabled")
    fun isRoomSelectionEnabled(): Boolean = isFeatureFlag("isRoomSelectionEnabled")
    fun isShowRoleName(): Boolean = isFeatureFlag("isShowRoleName")
    fun isSingleResidentMode(): Boolean = isFeatureFlag("isSingleResidentMode")
    fun isSiteSettingsEnabled(): Boolean = isFeatureFlag("isSiteSettingsEnabled")
    fun isSmartAccessEnabled(): Boolean = isFeatureFlag("isSmartAccessEnabled")
    fun isWallpaperEnabled(): Boolean = isFeatureFlag("isWallpaperEnabled")
    fun isWriteAllowed(): Boolean = isFeatureFlag("isWriteAllowed")
    /**
     * These properties use the same name-keyed lookup as the functions above.
     */
    val isDefaultVisible: Boolean get() = isFeatureFlag("isDefaultVisible")
    val isLabelsEnabled: Boolean get() = isFeatureFlag("isLabelsEnabled")
    val isMainPhoneSeparate: Boolean get() = isFeatureFlag("isMainPhoneSeparate")
    val isMultiSite: Boolean get() = isFeatureFlag("isMultiSite")
    val isOnlineMode: Boolean get() = isFeatureFlag("isOnlineMode")
    val isPushEnabled: Boolean get() = isFeatureFlag("isPushEnabled")
    val isRightsMode: Boolean get() = isFeatureFlag("isRightsMode")
    val showAllHelpVideos: Boolean get() = isFeatureFlag("showAllHelpVideos")
}
