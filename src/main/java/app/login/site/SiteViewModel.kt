/*
 * Runs the site login screen's startup checks and reports their outcome as LiveData. prepareDevice
 * first asks for a battery exemption, overlay access and runtime permissions. Only when all are
 * held does it load the profile phone number and start a three-stage chain on statusData: site
 * info, then devices, then the client profile. Each stage adds its source to statusData and
 * removes it once that source reports success or error, and each failure in the chain starts
 * ConnectionService with a login-failure action. Separately, init attaches the licence expiry and
 * subscription sources to stateData, which publishes a ScreenState once both have reported.
 */
package app.login.site

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.call2.PhoneCallHelper
import app.core.Resource
import app.licence.LicenceExpiryUseCase
import app.licence.LicenceValidityUseCase
import app.licence.SubscriptionStateUseCase
import app.locale.LanguageCodeMapper
import app.locale.LocaleSplitter
import app.model.Choice
import app.model.FreezeStatus
import app.model.LicenceStatus
import app.network.ApiResponse
import app.repository.AppPreferences
import app.repository.AuthRepository
import app.repository.DeviceRepository
import app.repository.SiteConfigRepository
import app.siteinfo.SiteInfoViewModel
import app.support2.EspressoDetector
import app.support2.LocaleUpdater
import app.usecase3.PreferenceWriter
import ch.nornetor.domain.model.SiteConfig
import ch.nornetor.motica.care.R
import ch.nornetor.moticacare.firebase.ConnectionService
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SiteViewModel : ViewModel(), KoinComponent {

    companion object {
        /**
         * Single site that getSiteList returns in place of the repository list when Espresso is
         * detected.
         */
        private val DEFAULT_SITE = SiteConfig(1, "BETA", "BETA", "beta.site.example", 51694, false)
        /**
         * Checked through requiredPermissions in hasAllPermissions, and the only set that
         * needsPermissionRationale inspects.
         */
        private val BASE_PERMISSIONS = arrayOf(
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.SET_WALLPAPER,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.READ_CONTACTS
        )
        /**
         * Always merged into requiredPermissions, whatever the API level.
         */
        private val CALL_PERMISSIONS = arrayOf(Manifest.permission.CALL_PHONE)
        /**
         * Added to requiredPermissions only from Android S, the first level where this permission
         * exists.
         */
        private val BLUETOOTH_PERMISSIONS = arrayOf(Manifest.permission.BLUETOOTH_CONNECT)
        /**
         * Added to requiredPermissions only from Android Tiramisu.
         */
        private val NOTIFICATION_PERMISSIONS = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
        /**
         * Checked separately in hasAllPermissions and never part of requiredPermissions, so
         * requestRuntimePermissions does not ask for them.
         */
        private val STORAGE_PERMISSIONS =
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
    }

    /**
     * Values written to statusData: STATUS_CHECK_SERVER while any stage is loading, then one
     * terminal value per check run.
     */
    enum class Status {
        STATUS_CHECK_PERMISSION_FAILED,
        STATUS_CHECK_SERVER,
        STATUS_CHECK_SERVER_FAILED,
        STATUS_CHECK_SERVER_BAD_HOST,
        STATUS_CHECK_SERVER_SSL_HANDSHAKE_FAILED,
        STATUS_CHECK_SERVER_SSL_HANDSHAKE_FAILED_PROTOCOL_ERROR,
        STATUS_CHECK_SERVER_UNABLE_TO_RESOLVE_HOST,
        STATUS_INVALID_VERSION,
        STATUS_READY,
        STATUS_CHECK_CLIENT_UNREGISTERED,
        STATUS_CHECK_CLIENT_BLOCKED,
        STATUS_CHECK_CLIENT_CONNECTED,
        STATUS_NO_INTERNET_CONNECTION
    }

    /**
     * Chosen by advanceUiState, where LoggedInState takes precedence over OfflineState and
     * IdleState is the fallback.
     */
    sealed class ScreenState {
        class OfflineState : ScreenState()
        class IdleState : ScreenState()
        class LoggedInState : ScreenState()
    }

    /**
     * Koin resolves each injected dependency lazily, on first access.
     */
    private val preferences: AppPreferences by inject()
    private val localeManager: LocaleUpdater by inject()
    private val appContext: Context by inject()
    private val siteRepository: SiteConfigRepository by inject()
    private val siteInfoViewModel: SiteInfoViewModel by inject()
    private val deviceRepository: DeviceRepository by inject()
    private val loginRepository: AuthRepository by inject()
    private val licenceExpiryUseCase: LicenceExpiryUseCase by inject()
    private val licenceValidityUseCase: LicenceValidityUseCase by inject()
    private val subscriptionStateUseCase: SubscriptionStateUseCase by inject()
    private val localeSplitter = LocaleSplitter()
    private val languageCodeMapper = LanguageCodeMapper()

    private val preferenceWriter: PreferenceWriter by inject()

    /**
     * Cleared at the start of every check run and set only when the server's site info carries a
     * picture.
     */
    private val siteNameData = MediatorLiveData<String>()
    /**
     * Mediator that holds one check-chain stage source at a time; the stage methods add and remove
     * those sources.
     */
    private val statusData = MediatorLiveData<Status>()
    /**
     * Fed by the expiry and subscription sources attached in observeSettings.
     */
    private val stateData = MediatorLiveData<ScreenState>()
    /**
     * Latest subscription report; read by advanceUiState.
     */
    private var isLoggedIn = false
    /**
     * Latest expiry report, inverted; read by advanceUiState.
     */
    private var isOffline = false
    /**
     * Reports received since stateData was last published; reset to 0 after each publish.
     */
    private var pendingCount = 0
    /**
     * The size of a two-element list, so always 2, matching the two sources attached in
     * observeSettings; the element values play no part.
     */
    private val expectedCount = listOf(isLoggedIn, isOffline).size

    /**
     * Called after every terminal failure in the check chain, after the failing status has been
     * set.
     */
    private fun startLoginFailureService(context: Context) {
        val service = Intent(context, ConnectionService::class.java)
        service.action = "CONNECTION_LOGIN_FAILURE"
        context.startService(service)
    }

    /**
     * First stage of the check chain. Without an active network it sets
     * STATUS_NO_INTERNET_CONNECTION and attaches no source, so no later stage runs.
     */
    private fun checkConnectionAndServer(activity: Activity) {
        siteNameData.value = null
        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (connectivityManager?.activeNetwork == null) {
            statusData.value = Status.STATUS_NO_INTERNET_CONNECTION
            return
        }
        val siteInfoSource = siteInfoViewModel.getSiteInfo()
        this.statusData.addSource(siteInfoSource) { v ->
            when (v.status) {
                app.core.Status.SUCCESS -> {
                    val version = v.data?.version
                    // An invalid version ends the chain here: no device or profile stage is
                    // started.
                    if (!isValidVersion(version)) {
                        statusData.value = Status.STATUS_INVALID_VERSION
                        statusData.removeSource(siteInfoSource)
                        startLoginFailureService(activity)
                    } else {
                        // isValidVersion only passes non-null strings, so version is never null at
                        // this point.
                        preferences.setVersion(version ?: "")
                        statusData.removeSource(siteInfoSource)
                        // The device stage starts before the site fields below are stored.
                        observeServerStatus(activity)
                        v.data?.let { siteInfo ->
                            viewModelScope.launch(Dispatchers.IO) {
                                siteRepository.getSiteByAcronym(siteInfo.siteName)
                            }
                            preferences.setSiteName(siteInfo.siteName)
                            preferences.setSiteFullName(siteInfo.siteFullName)
                            preferences.languageCode = siteInfo.language
                            // languageCode is always stored, but the locale is applied and
                            // language saved only when a config is already saved.
                            if (preferences.hasSavedConfig()) {
                                localeManager.applyLocale(siteInfo.language)
                                preferences.language = siteInfo.language
                            }
                            val picture = v.data?.picture
                            if (picture != null) {
                                // The stored site name is read back and the picture appended to
                                // it, e.g. name "X" and picture "p.png" give "Xp.png".
                                siteNameData.value = preferences.getSiteName() + picture
                            }
                        }
                    }
                }
                // Runs in a coroutine and reads the config LiveData's current value once; that
                // value is null when no config is loaded, which leaves siteMapping null.
                app.core.Status.ERROR -> {
                    viewModelScope.launch {
                        val currentSite = siteRepository.getSiteConfig(EspressoDetector.isEspressoPresent()).value
                        val host = currentSite?.host
                        val siteMapping =
                            if (host != null) (host.toHttpUrlOrNull() ?: "https://$host".toHttpUrlOrNull())?.host else null
                        // The SSL error code is tested before any message text is looked at.
                        if (v.code == ApiResponse.sslErrorCode) {
                            statusData.value = Status.STATUS_CHECK_SERVER_SSL_HANDSHAKE_FAILED
                        } else if (v.code == ApiResponse.failureCode) {
                            // The three message checks are independent, so a later match
                            // overwrites an earlier one. If none matches, the status is set to a
                            // general server failure.
                            if (v.message?.contains("Unable to resolve host") == true) {
                                statusData.value = Status.STATUS_CHECK_SERVER_UNABLE_TO_RESOLVE_HOST
                            }
                            if (v.message?.contains("Failure in SSL library") == true) {
                                statusData.value = Status.STATUS_CHECK_SERVER_SSL_HANDSHAKE_FAILED_PROTOCOL_ERROR
                            }
                            // Example: a message holding both "Unable to resolve host" and
                            // "Hostname" ends as SSL_HANDSHAKE_FAILED_PROTOCOL_ERROR, because that
                            // check runs last.
                            if (v.message?.contains("Hostname") == true) {
                                statusData.value = Status.STATUS_CHECK_SERVER_SSL_HANDSHAKE_FAILED_PROTOCOL_ERROR
                            }
                            if (v.message?.contains("Unable to resolve host") != true &&
                                v.message?.contains("Failure in SSL library") != true &&
                                v.message?.contains("Hostname") != true
                            ) {
                                statusData.value = Status.STATUS_CHECK_SERVER_FAILED
                            }
                        } else {
                            // For any other code, an unparsable or missing host gives BAD_HOST;
                            // otherwise the generic server failure.
                            statusData.value =
                                if (siteMapping == null) Status.STATUS_CHECK_SERVER_BAD_HOST else Status.STATUS_CHECK_SERVER_FAILED
                        }
                        // The source is removed only once the coroutine has set the status.
                        statusData.removeSource(siteInfoSource)
                        startLoginFailureService(activity)
                    }
                }
                app.core.Status.LOADING -> statusData.value = Status.STATUS_CHECK_SERVER
                else -> {}
            }
        }
    }

    /**
     * Opens the system dialog asking the user to exempt this package from battery optimization;
     * the lint check on this action is suppressed.
     */
    @SuppressLint("BatteryLife")
    private fun requestBatteryExemption(context: Context, packageName: String) {
        val intent = Intent().apply {
            action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
            data = Uri.parse("package:$packageName")
        }
        context.startActivity(intent)
    }

    /**
     * Before Android S, no runtime Bluetooth connect permission exists, so it counts as granted.
     */
    private fun hasBluetoothPermission(context: Context): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.BLUETOOTH_CONNECT
        ) == PackageManager.PERMISSION_GRANTED
    } else {
        true
    }

    private fun hasOverlayPermission(context: Context) = android.provider.Settings.canDrawOverlays(context)

    /**
     * Returns false at the first missing overlay, Bluetooth or required permission. In the storage
     * loop, the first missing permission fails the check only below API 30. Example: API 29
     * without read storage returns false, but API 33 breaks out of the loop and returns true.
     */
    private fun hasAllPermissions(context: Context): Boolean {
        if (!hasOverlayPermission(context) || !hasBluetoothPermission(context)) {
            return false
        }
        for (permission in requiredPermissions) {
            if (!hasPermission(context, permission)) {
                return false
            }
        }
        for (permission in STORAGE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT < 30) {
                    return false
                }
                break
            }
        }
        return true
    }

    private fun isIgnoringBatteryOptimizations(context: Context, packageName: String): Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(packageName)

    /**
     * Second stage. Success sets no status of its own and hands over to the profile stage; an
     * error ends the chain with STATUS_CHECK_SERVER_FAILED.
     */
    private fun observeServerStatus(activity: Activity) {
        val serverStatusSource = deviceRepository.observeDevices()
        this.statusData.addSource(serverStatusSource) { v ->
            when (v.status) {
                app.core.Status.SUCCESS -> {
                    statusData.removeSource(serverStatusSource)
                    observeClientStatus(activity)
                }
                app.core.Status.ERROR -> {
                    statusData.value = Status.STATUS_CHECK_SERVER_FAILED
                    statusData.removeSource(serverStatusSource)
                    startLoginFailureService(activity)
                }
                app.core.Status.LOADING -> statusData.value = Status.STATUS_CHECK_SERVER
                else -> {}
            }
        }
    }

    private fun hasPermission(context: Context, permission: String) = ContextCompat.checkSelfPermission(
        context,
        permission
    ) == PackageManager.PERMISSION_GRANTED

    // Publishes the screen state once every observed source has reported a value.
    private fun advanceUiState() {
        // Reports are counted, not matched to sources. Example: expiry reports valid (count 1),
        // then subscription reports true (count 2), so LoggedInState is posted and the count
        // returns to 0.
        pendingCount++
        if (pendingCount == expectedCount) {
            // postValue delivers the state on the main thread later, so several quick calls can
            // collapse into the last value.
            stateData.postValue(
                when {
                    isLoggedIn -> ScreenState.LoggedInState()
                    isOffline -> ScreenState.OfflineState()
                    else -> ScreenState.IdleState()
                }
            )
            pendingCount = 0
        }
    }

    /**
     * Third stage: maps the profile choice to the final status and removes its source after any
     * success or error.
     */
    private fun observeClientStatus(activity: Activity) {
        val settingsSource = loginRepository.observeProfile()
        this.statusData.addSource(settingsSource) { v ->
            when (v.status) {
                app.core.Status.SUCCESS -> {
                    statusData.value = when (v.data) {
                        Choice.OptionC -> {
                            Status.STATUS_READY
                        }
                        Choice.OptionB -> {
                            if (!preferences.isLoggedIn()) {
                                // Adding the logout source lets it emit while statusData is
                                // observed; its value is ignored, and the source is dropped on its
                                // first emission.
                                val logoutSource = loginRepository.logout(true)
                                statusData.addSource(logoutSource) {
                                    statusData.removeSource(logoutSource)
                                }
                            }
                            Status.STATUS_CHECK_CLIENT_CONNECTED
                        }
                        Choice.OptionA -> {
                            Status.STATUS_CHECK_CLIENT_BLOCKED
                        }
                        else -> {
                            // Covers null data as well as any choice not matched above.
                            Status.STATUS_CHECK_CLIENT_UNREGISTERED
                        }
                    }
                    statusData.removeSource(settingsSource)
                }
                app.core.Status.ERROR -> {
                    statusData.value = Status.STATUS_CHECK_SERVER_FAILED
                    statusData.removeSource(settingsSource)
                    startLoginFailureService(activity)
                }
                app.core.Status.LOADING -> statusData.value = Status.STATUS_CHECK_SERVER
                else -> {}
            }
        }
    }

    private fun isValidVersion(serverVersion: String?): Boolean {
        return serverVersion?.matches(Regex("(\\d+\\.){2,3}\\d+")) == true
    }

    /**
     * Rebuilt on every access from the current API level: base and call permissions always, plus
     * Bluetooth connect from S and notifications from Tiramisu.
     */
    private val requiredPermissions: Array<String>
        get() {
            val permissions = BASE_PERMISSIONS.toMutableList()
            permissions.addAll(CALL_PERMISSIONS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                permissions.addAll(BLUETOOTH_PERMISSIONS)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions.addAll(NOTIFICATION_PERMISSIONS)
            }
            return permissions.toTypedArray()
        }

    /**
     * True when some base permission is denied and the platform advises no rationale, which is the
     * case before the first request and after the user stops further prompts.
     */
    private fun needsPermissionRationale(activity: Activity): Boolean {
        for (permission in BASE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    permission
                ) == PackageManager.PERMISSION_DENIED &&
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
            ) {
                return true
            }
        }
        return false
    }

    private fun requestOverlayPermission(context: Context) {
        // Opens the overlay settings page only while the permission is missing.
        if (!android.provider.Settings.canDrawOverlays(context)) {
            context.startActivity(
                Intent(
                    android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:${context.packageName}")
                )
            )
        }
    }

    private fun requestRuntimePermissions(activity: Activity) {
        // The results arrive in the activity's permission callback under request code 1; this
        // method does not observe them.
        ActivityCompat.requestPermissions(activity, requiredPermissions, 1)
    }

    /**
     * Device clearing runs in the background while both preferences are written at once, without
     * waiting for the clear.
     */
    fun changeCurrentSiteNetwork(name: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                deviceRepository.clearDevices()
            }
        }
        preferences.setCurrentSiteName(name)
        preferences.loginCompleted = true
    }

    fun isSiteSelectionRequired(): LiveData<Boolean> = siteRepository.getSiteList().map {
        // Example: isMultiSite true with exactly one site gives false, and with three sites gives
        // true; when isMultiSite is false the result is always true.
        !preferences.isMultiSite || it.size != 1
    }

    fun getSavedLanguage() = preferences.savedLanguage

    fun getStatusData(): LiveData<Status> = statusData

    fun getStateData(): LiveData<ScreenState> = stateData

    fun getLoginLabel() = appContext.getString(R.string.TRANSLATION_LOGIN_LOGIN)

    fun translateLanguageName(languageName: String) = languageCodeMapper.toCountryCode(languageName)

    fun getSiteInfo() = siteInfoViewModel.getSiteInfo()

    fun getUserName() = preferences.getUsername()

    /**
     * As a side effect, each non-null config emitted writes its host and port into preferences; a
     * null config emits "" and leaves them untouched.
     */
    fun observeSiteName(): LiveData<String> {
        return siteRepository.getSiteConfig(EspressoDetector.isEspressoPresent()).map { config ->
            if (config != null) {
                preferences.host = config.host ?: ""
                preferences.port = config.port
            }
            config?.name ?: ""
        }
    }

    fun getSiteNameData(): LiveData<String> {
        return siteNameData
    }

    fun getSiteList(): LiveData<List<SiteConfig>> {
        // Under Espresso, the repository list is bypassed in favour of DEFAULT_SITE.
        return if (EspressoDetector.isEspressoPresent()) MutableLiveData(listOf(DEFAULT_SITE)) else siteRepository.getSiteList()
    }

    fun openAppSettings(activity: Activity) {
        activity.startActivity(
            Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", activity.packageName, null)
            }
        )
    }

    fun isReady() = preferences.isRegistered

    /**
     * Attaches the state sources before storing -1L through preferenceWriter, each time this view
     * model is created.
     */
    init {
        observeSettings()

        preferenceWriter.saveLong(-1L)
    }

    /**
     * Each source is removed before being added again, so repeated calls avoid a second
     * attachment. This works only when the use cases return the same LiveData instance on each
     * call; pendingCount is not reset here.
     */
    fun observeSettings() {
        stateData.removeSource(licenceExpiryUseCase.observeExpiry())
        stateData.removeSource(subscriptionStateUseCase.observeSubscription())
        licenceExpiryUseCase.observeExpiry().also {
            stateData.addSource(
                it
            ) { v ->
                v.data?.let { isValid ->
                    isOffline = !isValid
                    advanceUiState()
                }
            }
        }
        subscriptionStateUseCase.observeSubscription().also {
            stateData.addSource(
                it
            ) { v ->
                v.data?.let { loggedIn ->
                    isLoggedIn = loggedIn
                    advanceUiState()
                }
            }
        }
    }

    /**
     * The last config becomes the current site; an empty list makes last() throw
     * NoSuchElementException after the save.
     */
    suspend fun replaceConfigs(siteConfigs: List<SiteConfig>) {
        siteRepository.saveSiteConfigs(siteConfigs)
        val selectedSite = siteConfigs.last()
        // Returns at once while device clearing continues in the background; a null name is stored
        // as "".
        changeCurrentSiteNetwork(selectedSite.name ?: "")
        applySiteConfig(selectedSite)
    }

    fun resolveLocale(locale: String): Pair<String, String> = localeSplitter.splitLocale(locale)

    fun setLanguage(lang: String) {
        preferences.language = lang
    }

    fun setStatus(status: FreezeStatus) {
        preferences.setFreezeStatus(status)
    }

    fun setAuthType(type: LicenceStatus) {
        preferences.authType = type
    }

    fun setLocale(locale: String) {
        localeManager.applyLocale(locale)
    }

    fun setLoginCompleted(loginCompleted: Boolean) {
        preferences.loginCompleted = loginCompleted
    }

    fun setVersion(version: String) {
        preferences.setVersion(version)
    }

    fun isSiteListNotEmpty(): LiveData<Boolean> = siteRepository.getSiteList().map { it.isNotEmpty() }

    /**
     * Under Espresso, every device prompt is skipped and the checks start directly. Otherwise
     * PhoneCallHelper.prepare runs only once, remembered through devicePrepared, and the check
     * chain starts only on a call where all permissions are already held.
     */
    fun prepareDevice(activity: Activity) {
        if (!EspressoDetector.isEspressoPresent()) {
            if (!isIgnoringBatteryOptimizations(activity, activity.packageName)) {
                requestBatteryExemption(activity, activity.packageName)
            }
            if (!preferences.devicePrepared) {
                PhoneCallHelper.prepare(activity)
                preferences.devicePrepared = true
            }
            requestOverlayPermission(activity)
            if (!hasAllPermissions(activity)) {
                requestRuntimePermissions(activity)
                // Checked immediately after the request, before the user has answered it.
                if (needsPermissionRationale(activity)) {
                    statusData.value = Status.STATUS_CHECK_PERMISSION_FAILED
                }
            } else {
                loginRepository.loadProfilePhoneNumber(activity)
                checkConnectionAndServer(activity)
            }
        } else {
            loginRepository.loadProfilePhoneNumber(activity)
            checkConnectionAndServer(activity)
        }
    }

    fun hasSavedConfig() = preferences.hasSavedConfig()

    /**
     * A null host is stored as an empty string.
     */
    fun applySiteConfig(selectedSite: SiteConfig) {
        preferences.host = selectedSite.host ?: ""
        preferences.port = selectedSite.port
    }
}
