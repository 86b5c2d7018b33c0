package app.config

import android.content.Context
import app.model.FreezeStatus
import app.model.LicenceStatus
import app.model.Mode
import app.repository.AppPreferences

/**
 * Fixed in-memory preferences. Every getter returns a constant and every setter is a no-op, so a
 * value written through a setter is never seen on the next read.
 */
class DemoSettings : AppPreferences {
    override val defaultLang: String = "EN"
    override val displayLanguage: String = "EN"

    override val siteCode: String = "LABO"
    override val siteId = 51694
    override val siteName: String = "Laboratoire mdr"

    override val username: String = "h45h"
    override val userName: String = "Jane Roe"

    override val phoneNumber: String = ""
    override val email: String = "demo.user@mail.example"
    override val address: String = ""

    override val siteAcronym: String = "LABO"

    override val serverHost: String = "demo-site.example"
    override val portNumber = 306
    override val apiKey: String = ""

    override val versionName: String = "1.1.27"
    override val buildNumber: Int = 2902
    override val buildVersion: String = "2.0.27.0"
    override val serialNumber: String = "00-111111-222222-33"

    override val mainPhone: String = "000 000 00 01"
    override val supportPhone: String = "000 000 00 02"
    override val code: String = "123456"

    override val customText: String = "Custom t3xt"
    override val note: String = ""

    override val selectedTab: Int = 0
    override val errorCount: Int = 0

    /**
     * All times are zero, and no setter here ever advances them.
     */
    override val timeout: Long = 0L
    override val lastSyncTime: Long = 0L
    override val lastBackupTime: Long = 0L
    override val lastLoginTime: Long = 0L

    override val disconnected: Boolean = false
    override val remembered: Boolean = false

    override val debug = false
    override val ready = true
    override val online = true

    /**
     * A getter with no backing field, but it still returns a constant, so callers see the same
     * value as from a stored property.
     */
    override val registered: Boolean get() = false
    override val configured = true
    override val secure = true
    override val encrypted: Boolean get() = false

    override val verified: Boolean get() = true
    override val premium: Boolean get() = false
    override val admin = true

    override val pinEnabled = true
    override val biometricEnabled = true
    override val cameraAllowed = true
    override val accountActive = true

    override val rememberMe = true

    override val autoSync = true
    override val offlineMode = false
    /**
     * This mirrors disconnected above. Both must stay false together, or readers of each name
     * would disagree.
     */
    override val isDisconnected: Boolean get() = false

    /**
     * isLocked and locked both report false. Keep them agreeing, since callers may read either
     * one.
     */
    override val isLocked get() = false
    override val locked: Boolean = false

    override val isReady: Boolean = true

    override val isTrackingEnabled = true
    override val notificationsEnabled = true

    /**
     * This TRIAL and Licenced pair matches defaultState and defaultSettings in
     * DemoSiteConfigRepository. Change both together so the two sources keep reporting the same
     * licence.
     */
    override val licenceStatus = LicenceStatus.Demo
    override val freezeStatus = FreezeStatus.Licenced

    /**
     * context is ignored, and a new two-item list is built on each call.
     */
    override fun getContactNames(context: Context): List<String> {
        return listOf("DemoContact", "Jane Roe")
    }

    /**
     * Always returns roles 1, 2 and 3. setRoleIds below leaves this result unchanged.
     */
    override fun getRoleIds(): List<Int> {
        return listOf(1, 2, 3)
    }

    override fun setReminderEnabled(enabled: Boolean) {}
    override fun setLoggingEnabled(enabled: Boolean) {}
    override fun setShowHints(enabled: Boolean) {}
    override fun setDarkMode(enabled: Boolean) {}
    override fun setAutoSync(enabled: Boolean) {}
    override fun setSelectedTab(index: Int) {}
    override fun setLanguage(lang: String) {}
    override fun setRememberMe(remember: Boolean) {}
    override fun setMobile(phoneNumber: String) {}
    override fun setColumns(count: Int) {}
    override fun setUsername(username: String) {}
    override fun setGroupIds(groupIds: List<Int>) {}
    override fun setTitle(name: String) {}
    override fun setNickname(name: String) {}
    override fun setVibrationEnabled(enabled: Boolean) {}
    override fun setAnalyticsEnabled(enabled: Boolean) {}
    override fun setName(name: String) {}
    override fun setTimeout(time: Long) {}
    override fun setPassword(password: String) {}
    override fun setApiKey(value: String) {}
    override fun setServerUri(uri: String) {}
    override fun setRetries(count: Int) {}
    override fun setNotificationsEnabled(enabled: Boolean) {}
    override fun setImei(imei: String) {}

    override fun saveLogin(context: Context, login: String) {}
    override fun setPushToken(token: String) {}
    override fun setPhoneNumber(phoneNumber: String) {}
    override fun getUserFunction(): String = ""
    override fun setErrorCount(count: Int) {}
    override fun setLicenceStatus(type: LicenceStatus) {}
    override fun setFreezeStatus(status: FreezeStatus) {}
    override fun setServerIp(ip: String) {}
    override fun setDisplayLanguage(lang: String) {}
    override fun setUserFunction(function: String) {}
    override fun setDeviceId(deviceId: String) {}
    override fun setSiteId(siteId: Int) {}
    override fun setLastSyncTime(time: Long) {}
    override fun setCustomText(customText: String) {}
    override fun setDeviceSerial(deviceSerial: String) {}
    override fun setRoleIds(roleIds: Set<Int>) {}
    override fun setPrimaryMode(roleType: Mode) {}
    override fun setMode(roleType: Mode) {}
    override fun setLastBackupTime(time: Long) {}
    override fun setClientHash(clientHash: String) {}
    override fun setAppVersion(version: String) {}
    override fun setLastLoginTime(time: Long) {}
}
