/*
 * Sets up the login screen and keeps the local site list in line with the device's managed
 * configuration. onCreate records the app version, enrollment id and serial, then either builds
 * the screen at once or first asks for storage read access and builds it in
 * onRequestPermissionsResult. Each onResume registers restrictionReceiver, reads the current
 * restrictions and the IMEI, and, when the Splashtop streamer package is installed, binds to it
 * and sends the stored IMEI; onStop unregisters the receiver. Restriction bundles from both the
 * direct read and the broadcast go through updateManagedSiteConfigs, which turns each site bundle
 * into a SiteConfig and hands the list to siteViewModel.
 */
package ch.nornetor.moticacare.features.login

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.RestrictionsManager
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.os.Parcelable
import android.telephony.TelephonyManager
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import ch.nornetor.data.local.ArchAppDatabase
import ch.nornetor.domain.model.SiteConfig
import ch.nornetor.motica.care.R
import com.lokalise.sdk.LokaliseContextWrapper
import com.splashtop.streamer.api.IStreamerProvider
import app.executors.ExecutorProvider
import org.json.JSONObject as JsonPayload
import app.search.FileLogger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import permission.PermissionGranter
import permission.PermissionRevoker
import app.repository.AppPreferences
import app.login.site.SiteFragment
import app.sites.SiteSelectionViewModel
import splashtop.SplashtopConnection
import app.support2.EspressoDetector
import app.support2.LocaleUpdater
import ui.PackageUtils

class LoginActivity : AppCompatActivity() {
    /**
     * Obtained once in onCreate; every reader checks isInitialized first, so a read before
     * onCreate is skipped instead of throwing.
     */
    private lateinit var restrictionManager: RestrictionsManager

    private val executorProvider: ExecutorProvider by inject()
    /**
     * The DATABASE qualifier selects a named Koin binding; all its tables are cleared each time
     * the login screen is built.
     */
    private val archAppDatabase: ArchAppDatabase by inject(qualifier = named("DATABASE"))
    private val preferences: AppPreferences by inject()
    private val localeManager: LocaleUpdater by inject()
    private val siteViewModel: SiteSelectionViewModel by viewModel()
    /**
     * Each permission in a request result is recorded in one of these two stores, chosen by its
     * grant result.
     */
    private val grantedPermissionStore: PermissionRevoker by inject()
    private val deniedPermissionStore: PermissionGranter by inject()

    /**
     * Registered in loadRestrictions and unregistered in onStop, so it only hears restriction
     * changes between onResume and onStop. Any failure, including a null restrictions bundle
     * hitting the !! below, is logged and dropped.
     */
    private val restrictionReceiver = object: BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (::restrictionManager.isInitialized) {
                    restrictionManager.applicationRestrictions!!.run {
                        updateManagedSiteConfigs(this)
                    }
                }
            } catch (exception: Exception){
                FileLogger.log("[RestrictionReceiver::onReceive] Warn - There was an error receiving managed configuration : ${exception.message}")
            }
        }
    }

    /**
     * Loads the Android Enterprise enrollment id and stores it in the preferences
     */
    private fun loadEnrollmentId(activity: Activity){
        // A SecurityException from the policy manager is logged, and the save is never reached, so
        // the stored id stays as it was.
        try {
            (activity.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager).let {
                val enrollmentId = it.enrollmentSpecificId
                preferences.saveEnrollmentId(enrollmentId)
                FileLogger.log("[MainActivity::loadEnrollmentId] Info - Enrollment Id stored ($enrollmentId)")
            }
        } catch (e: SecurityException){
            FileLogger.log("[MainActivity::loadEnrollmentId] Warn - Could not retrieve device id : ${e.message}")
        }
    }

    /**
     * Builds the login UI; called from onCreate when storage access is already settled, otherwise
     * from onRequestPermissionsResult.
     */
    private fun loginActivity() = apply {
        // Falls back to en_US only when the preferences hold no chosen language.
        if(!preferences.isLanguageSet()) {
            localeManager.applyLocale("en_US")
        }
        setContentView(R.layout.activity_login)
        // All tables of the injected database are wiped every time the login screen is built,
        // through the provider's main executor.
        executorProvider.mainExecutor.execute {
            archAppDatabase.clearAllTables()
        }

        // Replace rather than add, so building the screen twice still leaves a single SiteFragment
        // in the container.
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.login_fragment, SiteFragment())
        }.commit()
    }

    /**
     * Runs on each onResume and after a RESULT_OK for request code 11. All steps share one try, so
     * a failure while registering or reading restrictions also skips the IMEI read, and the logged
     * message speaks of the IMEI whatever failed.
     */
    private fun loadRestrictions() {
        try {
            // This is the system broadcast sent when the app's managed configuration changes.
            IntentFilter("android.intent.action.APPLICATION_RESTRICTIONS_CHANGED").also {
                // From Tiramisu on, the flag-taking overload is used and the receiver is
                // registered as exported.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    registerReceiver(restrictionReceiver, it, RECEIVER_EXPORTED)
                } else {
                    registerReceiver(restrictionReceiver, it)
                }
            }

            // Restrictions are also read directly, because the broadcast only reports later
            // changes, not a configuration already in place.
            if (::restrictionManager.isInitialized) {
                restrictionManager.applicationRestrictions.run {
                    updateManagedSiteConfigs(this)
                }
            }

            (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).let { tm ->
                val imei = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    tm.imei
                } else {
                    @Suppress("DEPRECATION")
                    tm.deviceId
                }
                // This saved IMEI is what the Splashtop callback later loads and sends.
                preferences.saveImei(imei)
                FileLogger.log("[LoginActivity::onStart] imei set to ${imei}")
            }
        }catch (exception: Exception){
            FileLogger.log("Couldn't retrieve imei : ${exception.message}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferences.saveAppVersion("1.1.34")

        // Fetched once per instance, before onResume runs loadRestrictions, which relies on it
        // being set.
        if (!::restrictionManager.isInitialized) {
            this@LoginActivity.getSystemService(Context.RESTRICTIONS_SERVICE).run {
                this as RestrictionsManager
                restrictionManager = this
            }
        }
        // enrollmentSpecificId exists only from API S on, hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            loadEnrollmentId(this)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            storeDeviceSerial()
        }
        // The screen is built at once under Espresso, on Tiramisu or later where this storage
        // permission is never requested, or when it is already granted; otherwise the build waits
        // for the permission dialog's result.
        if(EspressoDetector.isEspressoPresent() ||
            SDK_INT >= TIRAMISU ||
            ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        ){
            loginActivity()
        } else {
            // The answer arrives in onRequestPermissionsResult with this code, which builds the
            // screen whether or not access was granted.
            ActivityCompat.requestPermissions(this, arrayOf(READ_EXTERNAL_STORAGE), PERMISSION_REQUEST_CODE)
        }
    }

    /**
     * Is called when the user grants or denies a permission request
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            // Permissions and grantResults are paired by index; an empty result, as on a cancelled
            // request, leaves both stores untouched, and a shorter grantResults array throws and
            // is only logged.
            permissions.withIndex().forEach {
                if(grantResults[it.index] == PackageManager.PERMISSION_GRANTED){
                    grantedPermissionStore.revokePermission(it.value)
                } else {
                    deniedPermissionStore.grantPermission(it.value)
                }
            }
        } catch (e: Exception){
            FileLogger.log("Couldn't store permission in local storage : ${e.message}")
        }
        // Only this activity's own request code builds the screen, and it does so even when the
        // permission was denied.
        if (requestCode == PERMISSION_REQUEST_CODE){
            loginActivity()
        }
    }

    // Wrap the base context so Lokalise provides the translations
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 11 with RESULT_OK re-reads restrictions; other codes or results do
        // nothing.
        when (requestCode) {
            11 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        loadRestrictions()
                    }
                }
            }
        }
    }

    /**
     * Binds to the Splashtop streamer and sends it the device info
     */
    private fun bindToSplashtopService2(){
        // The explicit package limits the bind intent to the Splashtop streamer, and
        // BIND_AUTO_CREATE starts its service if it is not running yet.
        bindService(
            Intent("com.splashtop.streamer.api.BIND").apply {
                setPackage(SPLASHTOP_PACKAGE)
            },
            SplashtopConnection(object: SplashtopConnection.Callback{
                override fun onStreamerConnected(streamerInterface: IStreamerProvider) {
                    // The two negations cancel, so the block runs only when T(ENCRYPTED_VALUE)
                    // returns true; a false result falls to the AIDL error log after the elvis.
                    streamerInterface
                        .takeIf { !it.T(ENCRYPTED_VALUE).not() }
                        ?.run {
                            val configInfo = JsonPayload()

                            // The value sent under SERIAL_NUMBER is the IMEI saved by
                            // loadRestrictions, so it is whatever the last successful read stored.
                            val imei = preferences.loadImei()
                            FileLogger.log("[LoginActivity::bindToSplashtopService()] imei : ${imei}")

                            configInfo.put("SERIAL_NUMBER", imei)

                            // A true result from c0 is logged as success and false as a send
                            // error; nothing is retried.
                            if(c0(configInfo.toString())){
                                Log.d(
                                    "SplashtopConnectionService",
                                    "[LoginActivity::bindToSplashtopService()] Device info sent to splashtop streamer"
                                )
                                FileLogger.log(
                                    "[LoginActivity::bindToSplashtopService()] Device info sent to splashtop streamer"
                                )
                            } else {
                                FileLogger.log(
                                    "[LoginActivity::bindToSplashtopService()] There was an error while sending infos to splashtop streamer"
                                )
                            }


                        } ?: FileLogger.log(
                        "[LoginActivity::bindToSplashtopService()] There was an error connecting with Splashtop AIDL"
                    )
                }

                override fun onUuidReceived(uuid: String) {
                    Log.d(
                        "SplashtopConnectionService",
                        "Retrieved uuid $uuid in LoginActivity"
                    )
                    FileLogger.log("Retrieved uuid $uuid in LoginActivity")
                }
            }),
            Context.BIND_AUTO_CREATE
        )
    }

    override fun onResume() {
        // Restrictions and the IMEI are refreshed before the bind starts, so the streamer callback
        // reads this resume's IMEI when that read succeeded.
        loadRestrictions()
        if(PackageUtils.isPackageInstalled(this, SPLASHTOP_PACKAGE)) {
            bindToSplashtopService2()
        }
        super.onResume()
    }

    /**
     * Called when this activity is no longer visible to the user
     */
    override fun onStop() {
        super.onStop()
        try {
            // Matches the registration in loadRestrictions; if that registration never happened,
            // the IllegalArgumentException is only logged.
            unregisterReceiver(restrictionReceiver)
        } catch (e: IllegalArgumentException){
            FileLogger.logWarning("could not unregister restriction receiver : ${e.message}")
        }

    }

    /**
     * Retrieves the device serial number and stores it in the preferences
     */
    private fun storeDeviceSerial(){
        try {
            // Any exception, such as a SecurityException when the app may not read the serial, is
            // logged and nothing is saved.
            Build.getSerial().apply {
                preferences.saveDeviceSerial(Build.getSerial())
                FileLogger.log("[MainActivity::storeDeviceSerial] Info - Device serial stored ($this)")
            }
        } catch (exception: Exception){
            FileLogger.log("[MainActivity::storeDeviceSerial] Error - Couldn't retrieve serial : ${exception.message}")
        }
    }

    /**
     * Reads the managed sites from the managed configuration
     * and updates the local sites with them
     */
    private fun updateManagedSiteConfigs(configuration: Bundle) {
        // An empty restrictions bundle means no managed configuration is present, so local sites
        // are left as they are.
        if(configuration.keySet().isNotEmpty()){
            // Tiramisu adds the typed overload, and older versions use the deprecated untyped one.
            // A missing key gives null, and the site list below then stays empty.
            val siteParcelableArray = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                configuration.getParcelableArray(
                    SITES_BUNDLE_KEY,
                    Parcelable::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                configuration.getParcelableArray(SITES_BUNDLE_KEY)
            }

            val siteList = mutableListOf<SiteConfig>()
            // A non-Bundle element throws ClassCastException here, outside the try below, so it
            // reaches the caller's catch and no sites are updated.
            siteParcelableArray?.map { it as Bundle }?.forEach { siteBundle ->
                siteBundle.run {
                    val siteName = getString(SITE_NAME_KEY)
                    val siteHost = getString(SITE_HOST_KEY)
                    // getInt yields 0 when the port key is absent, so a site with a name and a
                    // host but no port is stored with port 0.
                    val sitePort = getInt(SITE_PORT_KEY)

                    // A site missing its name or host is skipped without a log entry; for example,
                    // three bundles with one lacking a host yield a two-site list.
                    if( siteName != null &&
                        siteHost != null
                    ){
                        FileLogger.log("[LoginActivity::updateManagedSiteConfigs] Adding site [$siteName;$siteHost;$sitePort] to site list")

                        siteList.add(
                            SiteConfig(
                                null,
                                null,
                                siteName,
                                siteHost,
                                sitePort,
                                true
                            )
                        )
                    }
                }
            }

            try {
                FileLogger.log("[LoginActivity::updateManagedSiteConfigs] Updating local sites database with managed configuration")
                // The list is handed over even when it is empty, as long as the bundle had any
                // keys.
                siteViewModel.updateManagedSites(siteList)
            } catch (exception: NumberFormatException){
                FileLogger.log("[LoginActivity::updateManagedSiteConfigs] Warn - Couldn't parse site port : ${exception.message}")
            } catch (exception: Exception){
                FileLogger.log("[LoginActivity::updateManagedSiteConfigs] Warn - There was an error during managed configuration parsing : ${exception.message}")
            }
        } else {
            FileLogger.log("[LoginActivity::updateManagedSiteConfigs] No managed configuration found")
        }
    }

    companion object {
        /**
         * Must match the check in onRequestPermissionsResult; any other code there skips building
         * the screen.
         */
        private const val PERMISSION_REQUEST_CODE = 51690
        private const val SITE_HOST_KEY = "managed_configuration_site_host"
        private const val SITE_NAME_KEY = "managed_configuration_site_name"
        private const val SITE_PORT_KEY = "managed_configuration_site_port"
        /**
         * Key of the Parcelable array of site bundles; the three keys above are read inside each
         * of those bundles.
         */
        private const val SITES_BUNDLE_KEY = "managed_configuration_sites_bundle_array"
        /**
         * Passed unchanged to the streamer's T call, which gates sending the device info.
         */
        private const val ENCRYPTED_VALUE = "pEEIuPoOu9kqofKcc+Z3aOHWVWxAMkTLarKJWD5ftXMrr66UiynDTyWJID7iYsIvepq3QCpZ236gLl8Lxkx1Iev1YrfxW/xPpN08ZQaytxHgG5AddNEbOdjM3tVUe1nhm2/lOsf8MgmORQD2IxLJ7nW0luoa0NeHNzjWyOPtfuIseljjsnqh+azlm7y8E8rlG1YIpAMCdtngG5R5xUBzrYHBbw3x9qM6yNJ/YNZfRgz2FK6XE0mJByiLSRtXpUyBWdP3gFcr7G6gk779vickF/Rp7Sgu2Fhr422YLNRzWgEcTFkDXuvGFO+3IcUav55FbQ6yVRm9ox37Dhg2BIy3tA=="
        /**
         * Checked for installation in onResume and set as the package on the bind intent.
         */
        private const val SPLASHTOP_PACKAGE = "com.splashtop.streamer.csrs"
    }
}
