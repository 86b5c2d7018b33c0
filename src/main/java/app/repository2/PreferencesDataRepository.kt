/*
 * Keeps the app's site, user, device and session state in the default shared preferences, with one
 * typed getter and setter per key from the companion object. Server compatibility checks all parse
 * the single SITE_VERSION string stored by setSiteVersion: the private major, minor and hotfix
 * checks split it on dots, and isVersionAtLeast8 and the isHotfixFeature methods combine them. The
 * signature properties are derived from the stored user id and password rather than from keys of
 * their own, and the saved-login list is spread over five numbered keys kept in most-recent-first
 * order.
 */
package app.repository2

import android.content.Context
import androidx.preference.PreferenceManager
import app.model.FreezeStatus
import app.model.LicenceStatus
import app.model.Mode
import app.repository.AppPreferences
import app.search.FileLogger
import com.google.gson.Gson
import java.util.LinkedList

class PreferencesDataRepository(context: Context): AppPreferences {

	private val preferences = PreferenceManager.getDefaultSharedPreferences(context)
	private val helper = Gson()

	/**
	 * Checks whether the server hotfix version is greater than or equal to the one in the parameter
	 * @param hotfixToCheck Hotfix version to compare with
	 * @return True if the server has a later or equal version
	 */
	private fun firstPartVersionCheck(hotfixToCheck: Int): Boolean {
		val serverVersion = preferences.getString(SITE_VERSION, "2.8.17")

		val serverHotfixVersion = if (serverVersion != null && serverVersion.isBlank())
			0
		else
			serverVersion?.split("\\.".toRegex())?.toTypedArray()?.last()?.toInt() ?: 0

		return serverHotfixVersion >= hotfixToCheck
	}

	/**
	 * Checks whether major version of server is above or equal to the major version in the parameter
	 * @param versionToCheck Major version to compare with
	 * @return True if server major version is above or equal to the version to check
	 */
	private fun majorVersionCheck(versionToCheck: Int): Boolean {
		// Unlike the other two checks, an unset version defaults to "4.0.0" here, so with no
		// SITE_VERSION stored both isVersionAtLeast3 and isVersionAtLeast4 are true. A blank
		// stored version returns false for every argument.
		val serverVersion = preferences.getString(SITE_VERSION, "4.0.0")

		var serverMajorVersion = 0
		if (serverVersion != null && serverVersion.isBlank())
			return false

		try {
			// Takes the text before the first dot: "3.1.2" gives 3. On a parse failure the
			// exception is logged and the major version stays 0, so the result is then true only
			// for arguments of 0 or less.
			serverMajorVersion = (serverVersion ?: "0").split('.').first().toInt()
		}
		catch (e:NumberFormatException) {
			FileLogger.instance.logExceptions("[PreferencesDatRepository::majorVersionCheck] Cannot parse the server version \"$serverVersion\" : ${e.message}")
		}

		return serverMajorVersion >= versionToCheck
	}

	/**
	 * Checks whether the server minor version is greater than or equal to the one in the parameter,
	 * assuming the minor version of 2.7.8 is 7
	 * @param versionToCheck Minor version, such as 7 in 2.7.8
	 * @return True if the server has a later or equal version
	 */
	private fun minorVersionCheck(versionToCheck: Int): Boolean {
		// Index 1 is the minor part, so "2.9.4" gives 9. The stored version needs at least two
		// segments; with one, get(1) throws. Unset defaults to "2.8.17", giving 8.
		val serverVersion = preferences.getString(SITE_VERSION, "2.8.17")

		val serverMinorVersion = if (serverVersion != null && serverVersion.isBlank())
			0
		else
			serverVersion?.split("\\.".toRegex())?.toTypedArray()?.get(1)?.toInt() ?: 0

		return serverMinorVersion >= versionToCheck
	}

	/***********************************/
	/*Configuration about site and user*/
	/***********************************/

	override fun setSitePort(port: Int) {preferences.edit().putInt(SITE_PORT, port).apply()}
	/**
	 * Defaults to 443 when no port has been stored.
	 */
	override fun getSitePort(): Int {return preferences.getInt(SITE_PORT, 443)}

	override fun setSiteIp(ip: String){preferences.edit().putString(SITE_IP, ip).apply()}
	/**
	 * /!\ Nullable. Client site IP
	 */
	override fun getSiteIp(): String? {return preferences.getString(SITE_IP, null)}

	override fun setUserId(id: Int) {preferences.edit().putInt(USER_ID, id).apply()}
	override fun getUserId(): Int {return preferences.getInt(USER_ID, -1)}//returns -1 if the user id is not in the shared prefs

	override fun setSessionId(id: Long) {preferences.edit().putLong(SESSION_ID, id).apply()}
	override fun getSessionId(): Long {return preferences.getLong(SESSION_ID, -1)}
	/**
	 * Assigning null stores an empty string, so after that getSiteIp returns "" rather than null.
	 */
	override var host: String?
		get() = getSiteIp()
		set(value) = setSiteIp(value ?: "")
	override var port: Int
		get() = getSitePort()
		set(value) = setSitePort(value)
	/** Requests are signed (version 1) once the login step has stored a staff id and password: the key id is the staff id, the secret the password. */
	override val signatureVersion: Int get() = if (getUserId() != -1 && getPassword().isNotEmpty()) 1 else -1
	/**
	 * When no user id is stored this is the text "-1"; signatureVersion is the value that says
	 * whether signing applies.
	 */
	override val signatureKeyId: String? get() = getUserId().toString()
	override val signatureSecret: String? get() = getPassword()
	/**
	 * Returns whatever was stored under SESSION_ID through setSessionId, or -1 when unset.
	 */
	override fun getLockTimeout(): Long = getSessionId()

	override fun setSiteFullName(name: String){preferences.edit().putString(SITE_FULL_NAME, name).apply()}
	override fun getSiteFullName(): String {return preferences.getString(SITE_FULL_NAME, "") ?: ""}

	override fun setSiteVersion(version: String) {
		// Strip the surrounding quotes before storing the version
		val unquotedVersion = version.replace("^\"|\"$".toRegex(), "")
		preferences.edit().putString(SITE_VERSION, unquotedVersion).apply()}
	/**
	 * Defaults to an empty string, whereas each private version check supplies its own default for
	 * an unset key.
	 */
	override fun getSiteVersion(): String? {return preferences.getString(SITE_VERSION, "")}

	override fun setSiteLanguage(lang: String){preferences.edit().putString(SITE_LANGUAGE,lang).apply()}
	override fun getSiteLanguage(): String {
		return preferences.getString(SITE_LANGUAGE, "en")!!//Get the specified language / default is "en" (English)
	}

	/**
	 * Both URLs are assembled on every call from the current IP and port, so changing either
	 * setting changes them immediately; the path ends in /Files/Images/ or /Files/Reports/.
	 */
	override fun getImagesUrl(): String {return "https://${getSiteIp()}:${getSitePort()}/Files/Images/"}
	override fun getReportsUrl(): String {return "https://${getSiteIp()}:${getSitePort()}/Files/Reports/"}

	override fun setCurrentSiteName(name: String){preferences.edit().putString(CURRENT_SITE_NAME, name).apply()}
	override fun getCurrentSiteName(): String {return preferences.getString(CURRENT_SITE_NAME, "") ?: ""}
	override fun setCurrentLocalSiteName(name: String){preferences.edit().putString(CURRENT_LOCAL_SITE_NAME, name).apply()}
	override fun getCurrentLocalSiteName(): String {return preferences.getString(CURRENT_LOCAL_SITE_NAME, "") ?: ""}

	override fun getUsesServerLanguage(): Boolean {return preferences.getBoolean(USES_SERVER_LANGUAGE, true)}
	override fun setUsesServerLanguage(uses:Boolean){preferences.edit().putBoolean(USES_SERVER_LANGUAGE, uses).apply()}
	/**
	 * The elvis fallback is empty, not "en_US"; the "en_US" default already applies when the key
	 * is absent.
	 */
	override fun getPhoneLanguage(): String {return preferences.getString(CURRENT_PHONE_LANGUAGE, "en_US") ?: ""}
	override fun setPhoneLanguage(lang:String){preferences.edit().putString(CURRENT_PHONE_LANGUAGE, lang).apply()}

	override fun setUserLoggedIn(loggedIn:Boolean){preferences.edit().putBoolean(USER_LOGGED_IN, loggedIn).apply()}
	override fun isUserLoggedIn() = preferences.getBoolean(USER_LOGGED_IN, false)
	override fun setUserInvisible(invisible: Boolean){preferences.edit().putBoolean(USER_INVISIBLE, invisible).apply()}
	override fun isUserInvisible() = preferences.getBoolean(USER_INVISIBLE, false)
	override fun getUserRole(): Int = preferences.getInt(USER_ROLE, -1)
	override fun setUserRole(role: Int){preferences.edit().putInt(USER_ROLE, role).apply();}
	/**
	 * Role ids go into a string set because shared preferences store no integer sets; duplicates
	 * collapse in toSet.
	 */
	override fun setUserRoles(roleIds: Set<Int>)
			{preferences.edit().putStringSet(USER_ROLES, roleIds.map{it.toString()}.toSet()).apply()}
	override fun setUserGroups(groupIds: List<Int>){preferences.edit().putStringSet(USER_GROUPS, groupIds.map{it.toString()}.toSet()).apply()}
	/**
	 * Sorting happens on the strings before conversion, so the order is lexicographic: stored "9"
	 * and "10" come back as [10, 9]. Any non-numeric entry makes toInt throw.
	 */
	override fun getUserGroups(): List<Int> = preferences.getStringSet(USER_GROUPS, emptySet())!!.sorted().map{it.toInt()}
	override fun setUsername(username: String){preferences.edit().putString(USERNAME, username).apply()}
	override fun getUsername(): String?{return preferences.getString(USERNAME, null)}
	override fun setPassword(password: String){preferences.edit().putString(PASSWORD, password).apply()}
	override fun getPassword(): String{return preferences.getString(PASSWORD, "")!!}
	override fun setUserFunction(function: String){preferences.edit().putString(USER_FUNCTION, function).apply()}
	override fun getUserFunction(): String = preferences.getString(USER_FUNCTION, "") ?: ""
	/**
	 * Moves the login to the front of the most-recent list. Example: saved [a, b, c] and login b
	 * gives [b, a, c]; a new login d gives [d, a, b, c].
	 */
	override fun setStatus(context: Context, login:String) {
		val users = LinkedList(getSavedLogins(context))

		// Put the new user as first element of the list and delete any duplicate
		users.remove(login)
		users.addFirst(login)

		// Browse all the 5 first users of the list and save them as new logins
		val min = users.size
				.coerceAtMost(5)
		// Only the first five entries are written, to keys PREF_SAVED_LOGIN0 to PREF_SAVED_LOGIN4,
		// so the sixth most recent login drops out. The list never shrinks, so every slot read
		// back is overwritten.
		for (i in 0 until min) {
			val user = users[i]
			// Writes through the passed context's default preferences, the same store
			// getSavedLogins reads with that context.
			PreferenceManager.getDefaultSharedPreferences(context).edit()
					.putString(PREF_SAVED_LOGIN + i, user)
					.apply()
		}
	}

	override fun getSavedLogins(context: Context): List<String>{
		val result = LinkedList<String>()

		// Reads slots 0 to 4 in order and skips unset ones, so the result holds at most five
		// logins, most recent first.
		for (i in 0..4){
			val key = PREF_SAVED_LOGIN + i
			val value = PreferenceManager.getDefaultSharedPreferences(context).getString(key, null)

			if (value != null)
				result.add(value)
		}
		return result
	}

	override fun getPhoneNumber(): String? { return preferences.getString(PHONE_NUMBER, "") }
	override fun setPhoneNumber(phoneNumber: String) { preferences.edit().putString(PHONE_NUMBER, phoneNumber).apply() }
	override fun getManagedPhoneNumber(): String { return preferences.getString(MANAGED_PHONE_NUMBER, "") ?: "" }
	override fun setManagedPhoneNumber(phoneNumber: String) { preferences.edit().putString(MANAGED_PHONE_NUMBER, phoneNumber).apply() }
	override fun getImei(): String{return preferences.getString(IMEI, "") ?: ""}
	override fun setImei(imei: String){preferences.edit().putString(IMEI, imei).apply()}
	override fun setEnrollmentDeviceId(deviceId: String) { preferences.edit().putString(ENROLLMENT_DEVICE_ID, deviceId).apply() }
	override fun getEnrollmentDeviceId() = preferences.getString(ENROLLMENT_DEVICE_ID, "") ?: ""
	override fun setFirebaseToken(token: String){preferences.edit().putString(FIREBASE_TOKEN, token).apply()}
	override fun getFirebaseToken() = preferences.getString(FIREBASE_TOKEN, null)
	override fun setVersionName(value: String){preferences.edit().putString(VERSION_NAME,value).apply()}
	override fun getVersionName() = preferences.getString(VERSION_NAME,"")
	override fun getDeviceSerial() = preferences.getString(DEVICE_SERIAL, "") ?: ""
	override fun setDeviceSerial(deviceSerial: String) { preferences.edit().putString(DEVICE_SERIAL, deviceSerial).apply()}
	override fun isMdmManaged() = preferences.getBoolean(IS_MDM_MANAGED, false)
	override fun setMdmManaged(managed: Boolean){preferences.edit().putBoolean(IS_MDM_MANAGED, managed).apply()}
	override fun setClientId(id: Int){preferences.edit().putInt(CLIENT_ID, id).apply()}
	override fun getClientId() = preferences.getInt(CLIENT_ID, -1)
	override fun getClientHash() = preferences.getString(CLIENT_HASH, "")
	override fun setClientHash(clientHash: String){preferences.edit().putString(CLIENT_HASH, clientHash).apply()}
	override fun setUserRoleType(roleType: Int){preferences.edit().putInt(USER_ROLE_TYPE, roleType).apply()}
	override fun getUserRoleType() = preferences.getInt(USER_ROLE_TYPE, -1)
	/**
	 * Stores true only for Mode.Busy; every other mode clears the flag.
	 */
	override fun setUserRoleFlag(roleType: Mode){preferences.edit().putBoolean(IS_USER_ROLE_TYPE, roleType is Mode.Busy).apply()}
	override fun isUserRoleType() = preferences.getBoolean(IS_USER_ROLE_TYPE, false)
	/**
	 * True for Mode.Busy or Mode.Standby, false for any other mode.
	 */
	override fun setUserOrPartnerRoleFlag(roleType: Mode){preferences.edit().putBoolean(IS_USER_OR_PARTNER_ROLE, roleType is Mode.Busy || roleType is Mode.Standby).apply()}
	override fun isUserOrPartnerRole() = preferences.getBoolean(IS_USER_OR_PARTNER_ROLE, false)
	/**
	 * The licence status code lives under LICENCE_TYPE, while the freeze status below uses
	 * LICENCE_STATUS; the two must not be swapped when reading.
	 */
	override fun setLicenceStatus(type: LicenceStatus) {preferences.edit().putInt(LICENCE_TYPE, type.code).apply()}
	/**
	 * An unset key passes -1 to fromCode, so that factory decides what a missing status maps to.
	 */
	override fun getLicenceStatus(): LicenceStatus = LicenceStatus.factory.fromCode(preferences.getInt(LICENCE_TYPE, -1))
	override fun setFreezeStatus(status: FreezeStatus) {preferences.edit().putInt(LICENCE_STATUS, status.getCode()).apply()}
	override fun getFreezeStatus(): FreezeStatus = FreezeStatus.factory.fromCode(preferences.getInt(LICENCE_STATUS, -1))
	override fun getMailPhotoUri() = preferences.getString(MAIL_PHOTO_URI, "")
	override fun setMailPhotoUri(uri: String){ preferences.edit().putString(MAIL_PHOTO_URI, uri).apply() }
	override fun setLastPingDate(date: Long){preferences.edit().putLong(LAST_PING_DATE, date).apply()}
	override fun getLastPingDate(): Long = preferences.getLong(LAST_PING_DATE, -1)
	override fun setScreenState(state: Boolean){preferences.edit().putBoolean(SCREEN_STATE, state).apply()}
	override fun setDndStart(start: Long){preferences.edit().putLong(DND_START, start).apply()}
	override fun getDndStart(): Long = preferences.getLong(DND_START, -1)
	override fun setDndDuration(duration: Long){preferences.edit().putLong(DND_DURATION, duration).apply()}
	override fun getDndDuration(): Long = preferences.getLong(DND_DURATION, -1)
	override fun isDegradedMode(): Boolean = preferences.getBoolean(DEGRADED_MODE, false)
	override fun setDegradedMode(degraded: Boolean){preferences.edit().putBoolean(DEGRADED_MODE, degraded).apply()}
	override fun setLockscreenCurrentlyDisplayed(displayed: Boolean){preferences.edit().putBoolean(LOCKSCREEN_CURRENTLY_DISPLAYED, displayed).apply()}
	override fun isLockscreenCurrentlyDisplayed() = preferences.getBoolean(LOCKSCREEN_CURRENTLY_DISPLAYED,false)
	override fun setScreenDisplayed (displayed:Boolean){preferences.edit().putBoolean(LOCKSCREEN_DISPLAYED,displayed).apply()}
	override fun isLockscreenDisplayed (): Boolean {return preferences.getBoolean(LOCKSCREEN_DISPLAYED,false)}
	override fun setLockscreenCustomText(customText: String){ preferences.edit().putString(LOCKSCREEN_CUSTOM_TEXT,customText).apply()}
	override fun getLockscreenCustomText() = preferences.getString(LOCKSCREEN_CUSTOM_TEXT, "") ?: ""
	override fun isAskedForDefaultDialer (): Boolean {return preferences.getBoolean(ASKED_FOR_DEFAULT_DIALER,false)}
	override fun setAskedForDefaultDialer (asked:Boolean){preferences.edit().putBoolean(ASKED_FOR_DEFAULT_DIALER,asked).apply()}

	/**
	 * Tests only whether the key exists, so a stored empty language still counts as set.
	 */
	override fun isLanguageSet() = preferences.contains(CURRENT_PHONE_LANGUAGE)
	override fun setSessionReset(reset: Boolean){preferences.edit().putBoolean(SESSION_RESET, reset).apply()}
	override fun setDndActive(active: Boolean){preferences.edit().putBoolean(DND_ACTIVE, active).apply()}
	override fun isDndActive() = preferences.getBoolean(DND_ACTIVE, false)
	override fun setCredentialsStored(stored: Boolean){preferences.edit().putBoolean(CREDENTIALS_STORED, stored).apply()}
	override fun setFallbackActive(active: Boolean){preferences.edit().putBoolean(FALLBACK_ACTIVE, active).apply()}
	/**
	 * Reads the same FALLBACK_ACTIVE flag that setFallbackActive writes.
	 */
	override fun shouldResetFallback() = preferences.getBoolean(FALLBACK_ACTIVE, false)
	override fun setSiteChanged(changed: Boolean){preferences.edit().putBoolean(SITE_CHANGED, changed).apply()}
	override fun isSiteChanged() = preferences.getBoolean(SITE_CHANGED, false)
	override fun isWallpaperSet() = preferences.getBoolean(WALLPAPER_SET, false)
	override fun setWallpaperSet(set: Boolean){preferences.edit().putBoolean(WALLPAPER_SET, set).apply()}
	override fun getDisplayName(): String? = preferences.getString(DISPLAY_NAME, null)
	override fun saveName(name: String){preferences.edit().putString(DISPLAY_NAME, name).apply()}
	/**
	 * Reads a key that no method here writes, and returns 0 while it is unset.
	 */
	override fun getSessionTimeout() = preferences.getInt(SESSION_TIMEOUT, 0)
	override var devicePrepared: Boolean
		get() = preferences.getBoolean(DEVICE_PREPARED, false)
		set(value) {preferences.edit().putBoolean(DEVICE_PREPARED, value).apply()}
	/**
	 * The flag name itself is the preference key, so it shares the namespace with every other key
	 * in this store. An unset flag is false if listed in FLAGS_OFF_BY_DEFAULT and true otherwise:
	 * an unset isAIEnabled reads false, any unlisted unset name reads true.
	 */
	override fun isFeatureFlag(name: String) = preferences.getBoolean(name, name !in FLAGS_OFF_BY_DEFAULT)

	override fun isVersionAtLeast3(): Boolean{return majorVersionCheck(3)}
	override fun isVersionAtLeast4(): Boolean{return majorVersionCheck(4)}
	/**
	 * True when the major version is 3 or more; otherwise compares the minor part with 8. An empty
	 * stored version or any parse failure is logged where applicable and answers true. Example:
	 * "2.7.5" gives false, "2.8.0" gives true.
	 */
	override fun isVersionAtLeast8(): Boolean {
		if (isVersionAtLeast3())
			return true

		try {
			val currentVersion = preferences.getString(SITE_VERSION, "2.8.16") ?: ""
			if (currentVersion.isEmpty())
				return true

			// The "2.8.16" default is never reached for an unset key, because the major check
			// above already answers true for one.
			return currentVersion.split("\\.".toRegex()).toTypedArray()[1].toInt() >= 8
		}
		catch (e:Exception) {
			FileLogger.instance.logConfig("Couldn't parse server version : ${e.message}")
			return true
		}
	}
	override fun isVersionBelow2815(): Boolean{return (getSiteVersion() ?: "") == "2.8.1.15"}

	/**
	 * Since && binds tighter than ||, each feature means major at least 3, or minor at least 8
	 * together with a hotfix at least the given number. Example: "2.8.24" fails A (25) but passes
	 * B (18); "2.9.3" fails A because its hotfix part 3 is below 25 even though the minor 9
	 * passes.
	 */
	override fun isHotfixFeatureA() = isVersionAtLeast3() || minorVersionCheck(8) && firstPartVersionCheck(25)
	override fun isHotfixFeatureB() = isVersionAtLeast3() || minorVersionCheck(8) && firstPartVersionCheck(18)
	override fun isHotfixFeatureC() = isVersionAtLeast3() || minorVersionCheck(8) && firstPartVersionCheck(17)
	override fun isHotfixFeatureD() = isVersionAtLeast3() || minorVersionCheck(8) && firstPartVersionCheck(14)
	override fun isHotfixFeatureE() = isVersionAtLeast3() || minorVersionCheck(8) && firstPartVersionCheck(15)
	override fun isHotfixFeatureF() = isVersionAtLeast3() || minorVersionCheck(8) && firstPartVersionCheck(26)
	override fun isHotfixFeatureG() = isVersionAtLeast3() || minorVersionCheck(8) && firstPartVersionCheck(23)
	override fun isHotfixFeatureH() = isVersionAtLeast3() || minorVersionCheck(8) && firstPartVersionCheck(27)
	override fun isHotfixFeatureI() = isVersionAtLeast3() || minorVersionCheck(8) && firstPartVersionCheck(21)
	override fun isHotfixFeatureJ() = isVersionAtLeast3() || minorVersionCheck(8) && firstPartVersionCheck(20)
	override fun isHotfixFeatureK() = isVersionAtLeast3() || minorVersionCheck(8) && firstPartVersionCheck(19)

	/**
	 * Each key's text equals its constant's name, so a key can be found in the stored preferences
	 * by that name.
	 */
	companion object {
		private const val SITE_PORT = "SITE_PORT"
		private const val SITE_IP = "SITE_IP"
		private const val USER_ID = "USER_ID"
		private const val SESSION_ID = "SESSION_ID"
		private const val SITE_FULL_NAME = "SITE_FULL_NAME"
		private const val SITE_VERSION = "SITE_VERSION"
		private const val SITE_LANGUAGE = "SITE_LANGUAGE"
		private const val CURRENT_SITE_NAME = "CURRENT_SITE_NAME"
		private const val CURRENT_LOCAL_SITE_NAME = "CURRENT_LOCAL_SITE_NAME"
		private const val USES_SERVER_LANGUAGE = "USES_SERVER_LANGUAGE"
		private const val CURRENT_PHONE_LANGUAGE = "CURRENT_PHONE_LANGUAGE"
		private const val USER_LOGGED_IN = "USER_LOGGED_IN"
		private const val USER_INVISIBLE = "USER_INVISIBLE"
		private const val USER_ROLE = "USER_ROLE"
		private const val USER_ROLES = "USER_ROLES"
		private const val USER_GROUPS = "USER_GROUPS"
		private const val USERNAME = "USERNAME"
		private const val PASSWORD = "PASSWORD"
		private const val USER_FUNCTION = "USER_FUNCTION"
		private const val PREF_SAVED_LOGIN = "PREF_SAVED_LOGIN"
		private const val PHONE_NUMBER = "PHONE_NUMBER"
		private const val MANAGED_PHONE_NUMBER = "MANAGED_PHONE_NUMBER"
		private const val IMEI = "IMEI"
		private const val ENROLLMENT_DEVICE_ID = "ENROLLMENT_DEVICE_ID"
		private const val FIREBASE_TOKEN = "FIREBASE_TOKEN"
		private const val VERSION_NAME = "VERSION_NAME"
		private const val DEVICE_SERIAL = "DEVICE_SERIAL"
		private const val IS_MDM_MANAGED = "IS_MDM_MANAGED"
		private const val CLIENT_ID = "CLIENT_ID"
		private const val CLIENT_HASH = "CLIENT_HASH"
		private const val USER_ROLE_TYPE = "USER_ROLE_TYPE"
		private const val IS_USER_ROLE_TYPE = "IS_USER_ROLE_TYPE"
		private const val IS_USER_OR_PARTNER_ROLE = "IS_USER_OR_PARTNER_ROLE"
		private const val LICENCE_TYPE = "LICENCE_TYPE"
		private const val LICENCE_STATUS = "LICENCE_STATUS"
		private const val MAIL_PHOTO_URI = "MAIL_PHOTO_URI"
		private const val LAST_PING_DATE = "LAST_PING_DATE"
		private const val SCREEN_STATE = "SCREEN_STATE"
		private const val DND_START = "DND_START"
		private const val DND_DURATION = "DND_DURATION"
		private const val DEGRADED_MODE = "DEGRADED_MODE"
		private const val LOCKSCREEN_CURRENTLY_DISPLAYED = "LOCKSCREEN_CURRENTLY_DISPLAYED"
		private const val LOCKSCREEN_DISPLAYED = "LOCKSCREEN_DISPLAYED"
		private const val LOCKSCREEN_CUSTOM_TEXT = "LOCKSCREEN_CUSTOM_TEXT"
		private const val ASKED_FOR_DEFAULT_DIALER = "ASKED_FOR_DEFAULT_DIALER"
		private const val SESSION_RESET = "SESSION_RESET"
		private const val DND_ACTIVE = "DND_ACTIVE"
		private const val CREDENTIALS_STORED = "CREDENTIALS_STORED"
		private const val FALLBACK_ACTIVE = "FALLBACK_ACTIVE"
		private const val SITE_CHANGED = "SITE_CHANGED"
		private const val WALLPAPER_SET = "WALLPAPER_SET"
		private const val DISPLAY_NAME = "DISPLAY_NAME"
		private const val SESSION_TIMEOUT = "SESSION_TIMEOUT"
		private const val DEVICE_PREPARED = "DEVICE_PREPARED"
		/** Feature switches that stay off until their key is set; every other switch is on. */
		private val FLAGS_OFF_BY_DEFAULT = setOf("isAIEnabled", "isAlarmPictureRewriteEnabled", "isAutoSyncEnabled",
			"isBiometricEnabled", "isBlankWallpaperEnabled", "isCustomHost", "isForceRefresh", "isReadOnly",
			"isSingleResidentMode", "isWallpaperEnabled", "isMainPhoneSeparate", "showAllHelpVideos")
	}
}
