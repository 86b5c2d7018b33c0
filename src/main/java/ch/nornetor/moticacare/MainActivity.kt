/*
 * Hosts the signed-in main screen: a navigation drawer, a toolbar menu and the fragment containers
 * that every destination is added into. If there is no session and the activity was not opened
 * from login, it hands off to LoginActivity at once. Otherwise it shows a loading fragment on a
 * fresh start, or reloads devices directly when recreated from saved state; onLoadingSuccess and
 * onLoadingFailure end that load, and success fires loggedInEvent and completeLogin. Between
 * onStart/onResume and onPause/onStop it registers broadcast receivers and NFC reader mode, and
 * tag reads feed credentials to the account repository. Logout runs through requestLogout and
 * handleLogout, which clear the session and local data, notify the connection service and the
 * support package, and return to login.
 */
package ch.nornetor.moticacare

import android.annotation.SuppressLint
import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.RestrictionsManager
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.nfc.FormatException
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.work.Data
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lokalise.sdk.Lokalise
import com.lokalise.sdk.LokaliseContextWrapper
import ch.nornetor.data.local.ArchAppDatabase
import ch.nornetor.domain.model.SiteConfig
import ch.nornetor.motica.care.R
import ch.nornetor.moticacare.features.login.LoginActivity
import ch.nornetor.moticacare.features.phonestatus.PhoneScreenStatusWorker
import ch.nornetor.moticacare.firebase.ConnectionService
import ch.nornetor.moticacare.firebase.ResyncWorker
import app.executors.ExecutorProvider
import app.groups.ProfileViewModel
import app.groups.UserDetailFragment
import app.model.AlarmSourceToastInfo
import wallpaper.WallpaperUpdater
import e6.BackPressHandler
import search.SearchFragment
import app.ui.binding.ActivityMainBinding
import app.ui.binding.HomepageNavBinding
import app.ui.binding.MainContentBinding
import app.support.MediaUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sites.SiteSelectionViewModel
import app.repository.AccountRepository
import app.repository.AppPreferences
import app.repository.AuthRepository
import app.repository.DeviceRepository
import app.repository.VisitorGroupRepository
import app.repository.MailboxSync
import app.repository.RightsRepository
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import p9.LogoutSessionLimitDialog
import app.core.Status
import ui.logs.LogsFragment
import app.interactor.InitialLoading as MainViewModel
import app.alarm.history.AlarmHistoryFragment
import app.main.LoadingFragment
import app.main.MainFragment
import app.icons.SupportMenuViewModel
import about.AboutFragment
import ui.WorkRequestEnqueuer
import app.ui.contact.ContactIconResolver
import app.admin.homepage.AdminHomepageFragment
import app.usecase4.UseCase
import app.ui.util.loadUrl
import app.alarm.timeline.loadUserIcon
import app.search.FileLogger
import app.search.TagUtil
import ui.helpvideo.HelpVideoFragment
import java.io.IOException

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener,
    NfcAdapter.ReaderCallback {
    /**
     * Inflated at the very start of onCreate, before the login redirect, so it is already assigned
     * even when the activity finishes straight away.
     */
    private lateinit var binding: ActivityMainBinding

    private lateinit var contentBinding: MainContentBinding

    /**
     * Bound to header view 0 of the navigation drawer; it provides the close button and the logo
     * used for the tap unlock.
     */
    private lateinit var navHeaderBinding: HomepageNavBinding

    /**
     * Fetched once in onCreate and read again by restrictionsReceiver whenever the managed app
     * restrictions change.
     */
    private var restrictionManager: RestrictionsManager? = null

    /**
     * Resolved under the "DATABASE" qualifier and wiped by clearLocalData after a logout.
     */
    private val appDatabase: ArchAppDatabase by inject(qualifier = named("DATABASE"))

    private val executors: ExecutorProvider by inject()

    private val localRepository: DeviceRepository by inject()

    /**
     * Holds the logged-in flag, site and user details, the enrollment id and the managed-config
     * flag read and written across this activity.
     */
    private val userSession: AppPreferences by inject()

    /**
     * Called as a function with UseCase.None() only on the restart path, once devices have loaded.
     */
    private val authRepository: MainViewModel by inject()

    /**
     * Supplies contact and partner-picture LiveData and handles the end and the cancelling of the
     * DND timer.
     */
    private val mainViewModel: ProfileViewModel by viewModel()

    /**
     * Answers isLoggedIn for the startup redirect and performs the normal and forced logouts and
     * clearSession.
     */
    private val sessionManager: AuthRepository by inject()

    /**
     * Its account LiveData is observed only while resumed, and it receives the tag id and number
     * read from NFC tags.
     */
    private val nfcRepository: AccountRepository by inject()

    private val syncScheduler: MailboxSync by inject()

    private val rightsRepository: RightsRepository by inject()

    private val helpVideoRepository: VisitorGroupRepository by inject()

    private val siteRepository: SiteSelectionViewModel by viewModel()

    /**
     * Decides both whether the logs menu item starts visible and whether the logo tap unlock is
     * wired.
     */
    private val featureAccess: SupportMenuViewModel by viewModel()

    /**
     * A single instance, added on a fresh start and removed by the loggedInEvent observer; the
     * isAdded check there stops a removal on the restart path, where it is never added.
     */
    private val loadingFragment = LoadingFragment()

    /**
     * Set to true by onLoadingSuccess; its observer swaps the loading fragment for MainFragment.
     */
    private val loggedInEvent = MutableLiveData<Boolean>()

    /**
     * Stays null until near the end of onCreate, which is why onBackPressed reaches it with a safe
     * call.
     */
    private var navigationView: NavigationView? = null

    private var tapCount = 0

    /**
     * The same instance must be passed to requestNetwork and to unregisterNetworkCallback, because
     * the platform identifies the request by the callback object.
     */
    private val networkCallback = NetworkMonitorCallback()

    /**
     * Registered in onCreate and released in onDestroy, so a timer-end broadcast is handled for
     * the whole life of the activity, even while stopped.
     */
    private val dndTimerReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            mainViewModel.onDndTimerEnd()
        }
    }

    /**
     * Re-reads the current application restrictions when they change; it is registered in onStart
     * and released in onStop, so changes made while the activity is stopped are not seen here.
     */
    private val restrictionsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The null check and the elvis return both guard the same field, so the receiver does
            // nothing if the manager was never fetched.
            if (restrictionManager != null) {
                val manager = restrictionManager ?: return
                val appRestrictions = manager.applicationRestrictions
                applyManagedConfig(appRestrictions)
            }
        }
    }

    /**
     * Screen-on and screen-off are system broadcasts that reach only receivers registered at
     * runtime, so this pair of receivers is registered in onStart.
     */
    private val screenOnReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Both screen receivers enqueue the same worker class under the same tag and data key,
            // and the worker tells them apart only by the boolean: true here, false below.
            WorkRequestEnqueuer.enqueueWork(
                applicationContext,
                PhoneScreenStatusWorker::class.java,
                "PhoneScreenStatusWorkerTag",
                null,
                Data.Builder().putBoolean("PhoneScreenStatusWorkerKey", true).build()
            )
        }
    }

    private val screenOffReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            WorkRequestEnqueuer.enqueueWork(
                applicationContext,
                PhoneScreenStatusWorker::class.java,
                "PhoneScreenStatusWorkerTag",
                null,
                Data.Builder().putBoolean("PhoneScreenStatusWorkerKey", false).build()
            )
        }
    }

    /**
     * Initializes user information once the user is logged in
     */
    private fun completeLogin() {
        FileLogger.debug("[MainActivity] completeLogin")
        // The logged-in flag is stored before the connection service is told about the login.
        userSession.setUserLoggedIn(true)
        // The service is started with an action string rather than bound, so the notice works
        // whether or not the service is already running.
        Intent(this, ConnectionService::class.java).apply {
            action = "USER_LOGGED_IN"
            startService(this)
        }

        // Attaches site and user identity as custom keys, so later crash reports carry them.
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey("Site", userSession.getSiteName())
        crashlytics.setCustomKey("Connected staff id", userSession.getStaffId())
        crashlytics.setCustomKey("Standard user", userSession.isStandardUser)
        crashlytics.setCustomKey("Client id", userSession.getClientId())

        // Credentials go to the support package only when checkSignatures reports the same signing
        // certificate; the explicit component plus FLAG_INCLUDE_STOPPED_PACKAGES lets the
        // broadcast reach that receiver even if its app is in the stopped state.
        if (isSignedLikeThisApp("ch.nornetor.support")) Intent().apply {
            //Configure the sharedLoginIntent
            action = "ch.nornetor.smartlogin"
            putExtra("IS_LOGGED", true)
            putExtra("USERNAME", userSession.getUsername())
            putExtra("SITE_IP", userSession.getSiteIp())
            putExtra("SITE_PORT", userSession.getSitePort())
            putExtra("USER_ID", userSession.getStaffId())
            putExtra("PASSWORD", userSession.getPassword())
            addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
            component = ComponentName(
                "ch.nornetor.support",
                "ch.nornetor.support.SharedLoginBroadcastReceiver"
            )
            sendBroadcast(this)
        }

        // Drives the toolbar user area: name, picture and status icon are refreshed on every
        // non-null emission for as long as the activity lives.
        mainViewModel.contactables.observe(this) {
            if (it != null) {
                binding.appBarMainLayout.toolbarUser.userTitle.text = it.name
                // A picture URL is loaded only when it is non-null and non-empty; otherwise the
                // bundled default icon is shown circle-cropped with a cross-fade.
                if (it.pictureUrl != null && it.pictureUrl?.isNotEmpty() == true) {
                    loadUserIcon(binding.appBarMainLayout.toolbarUser.userIcon.userIcon, it.pictureUrl ?: "")
                } else {
                    Glide.with(applicationContext)
                        .load(R.drawable.default_user_icon)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(RequestOptions.circleCropTransform())
                        .into(binding.appBarMainLayout.toolbarUser.userIcon.userIcon)
                }

                // iconFor may return null, in which case the status icon keeps whatever image it
                // already showed.
                val resourceId = ContactIconResolver.iconFor(it.status)
                resourceId?.let { resource ->
                    binding.appBarMainLayout.toolbarUser.userIcon.statusIcon.setImageResource(resource)
                }
            }
        }
    }

    private fun isSignedLikeThisApp(targetPackage: String): Boolean {
        return try {
            // Any result other than SIGNATURE_MATCH, such as an unknown package, and any exception
            // all yield false.
            packageManager.checkSignatures(packageName, targetPackage) == PackageManager.SIGNATURE_MATCH
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Method building the string to be displayed in a snackbar depending on the battery charge level and the connexion state of the alarm source
     *
     * @param connectionBatteryState a [AlarmSourceToastInfo] from which we want to build the string
     */
    private fun buildSnackbarText(connectionBatteryState: AlarmSourceToastInfo): String {
        // Starts from the display name and appends the owner in parentheses when one is set, for
        // example "Pendant 3" with owner "Room 12" becomes "Pendant 3 (Room 12)".
        var snackBarText =
            connectionBatteryState.displayName
        if (connectionBatteryState.ownerName != null) {
            snackBarText += " (${connectionBatteryState.ownerName})"
        }

        // Chooses one of four layouts: neither flag leaves the text as is, and otherwise a second
        // line is added with the lost text, the battery text, or both joined by " | ". The status
        // texts come from getDeviceName with fixed ids, and the battery text is followed by a
        // fixed suffix character.
        snackBarText =
            when {
                !(connectionBatteryState.isLost) && !(connectionBatteryState.batteryLow) -> {
                    snackBarText
                }
                connectionBatteryState.isLost && connectionBatteryState.batteryLow -> {
                    val disconnectedString =
                        localRepository.getDeviceName(2502)
                    val lowBatteryString =
                        localRepository.getDeviceName(2503)
                    "$snackBarText\n$disconnectedString | $lowBatteryString\uD83D\uDD0B"
                }
                connectionBatteryState.isLost -> {
                    val contextString =
                        localRepository.getDeviceName(2502)
                    "$snackBarText\n$contextString"
                }
                else -> {
                    val contextString =
                        localRepository.getDeviceName(2503)
                    "$snackBarText\n$contextString\uD83D\uDD0B"
                }
            }
        return snackBarText
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context routes string lookups through the Lokalise SDK, so getString
        // calls in this activity return its translations.
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }

    override fun onBackPressed() {
        // An open drawer takes the back press first and nothing else happens.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            // Fragments under these three tags must implement BackPressHandler, because the cast
            // is unconditional once a fragment is found.
            val stackFragment: BackPressHandler? =
                supportFragmentManager.findFragmentByTag("LOGS_FRAGMENT")?.let {
                    it as BackPressHandler
                }
            val releaseNoteFragment: BackPressHandler? =
                supportFragmentManager.findFragmentByTag("RELEASE_NOTE_FRAGMENT_TAG")
                    ?.let { it as BackPressHandler }

            val privacyFragment: BackPressHandler? =
                supportFragmentManager.findFragmentByTag("PRIVACY_FRAGMENT")
                    ?.let { it as BackPressHandler }

            val fragments = listOfNotNull(stackFragment, releaseNoteFragment, privacyFragment)

            // Each tagged fragment that is present handles the back press itself; the activity
            // only re-checks the home item when two entries remain, since home will then be on
            // top.
            if (fragments.isNotEmpty()) {
                fragments.forEach {
                    it.onBackPressed()
                }
                if (supportFragmentManager.backStackEntryCount == 2) {
                    navigationView?.setCheckedItem(R.id.nav_main)
                }
            } else {
                // Pops only while more than one entry is on the stack, so the first entry is never
                // popped and back at that level does nothing. For example, with a stack of
                // MAIN_FRAGMENT then ADMIN_FRAGMENT the count is 2, home is checked and
                // ADMIN_FRAGMENT is popped.
                val stackLevel = supportFragmentManager.backStackEntryCount
                if (stackLevel > 1) {
                    if (stackLevel == 2) {
                        binding.navView.setCheckedItem(R.id.nav_main)
                    }
                    supportFragmentManager.popBackStack()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested before the login redirect, so the network request is live even when the
        // activity finishes immediately; onDestroy releases it.
        requestNetwork()
        binding = ActivityMainBinding.inflate(layoutInflater)
        contentBinding = MainContentBinding.inflate(layoutInflater)
        navHeaderBinding = HomepageNavBinding.bind(binding.navView.getHeaderView(0))
        if (restrictionManager == null) {
            restrictionManager = getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager
        }
        // Asks the Lokalise SDK to fetch newer translations; the menu titles set below are read
        // through the wrapped context.
        Lokalise.updateTranslations()

        val decorView = window.decorView
        val uiOptions = decorView.systemUiVisibility
        // The enrollment-specific id exists only from Android S, so the call is skipped on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            loadEnrollmentId(this)
        }

        val intent = intent
        // Only the presence of the START_FROM_LOGIN extra matters, not its value.
        val startsFromLoginActivity = intent?.extras?.containsKey("START_FROM_LOGIN") ?: false

        // Without a session and outside the login flow the task is cleared, LoginActivity is
        // started and the method returns, so no content, receivers or observers are set up for
        // this instance.
        if (!(sessionManager.isLoggedIn()) && !startsFromLoginActivity) {
            val loginIntent = Intent(this, LoginActivity::class.java)
            loginIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(loginIntent)
            finish()
            return
        }

        setContentView(binding.root)
        val toolbar: Toolbar = binding.appBarMainLayout.toolbar
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // The partner logo stays hidden until it has been loaded
        binding.partnerLogoImageview.visibility = View.GONE
        // The partner logo becomes visible only after a SUCCESS that carries data; loading and
        // error results leave it hidden.
        mainViewModel.pictures.observe(this) { resource ->
            if (resource.status == Status.SUCCESS) {
                resource.data?.let {
                    binding.partnerLogoImageview.visibility = View.VISIBLE
                    binding.partnerLogoImageview.loadUrl(it.uri)
                }
            }
        }

        val drawerLayout: DrawerLayout = binding.drawerLayout

        // The toggle is synced but its indicator is disabled, so the drawer is opened from the
        // toolbar menu action rather than a hamburger icon.
        val toggle = ActionBarDrawerToggle(
            this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        toggle.isDrawerIndicatorEnabled = false

        binding.navView.setNavigationItemSelectedListener(this)

        // The user details slide in over the full_screen container on the back stack, so back
        // removes them and restores the screen underneath.
        binding.appBarMainLayout.toolbarUser.userIcon.userIcon.setOnClickListener { view ->
            val fragmentManager = this.supportFragmentManager
            fragmentManager.beginTransaction()
                .addToBackStack(null)
                .setCustomAnimations(
                    R.anim.slide_down_in, R.anim.slide_down_out,
                    R.anim.slide_up_in, R.anim.slide_up_out)
                .add(R.id.full_screen, UserDetailFragment())
                .commit()
        }
        // The menu is inflated into this toolbar view rather than the action bar, so its clicks
        // are forwarded to onOptionsItemSelected by hand.
        binding.appBarMainLayout.toolbarMenu.setOnMenuItemClickListener {
            onOptionsItemSelected(it)
        }
        navHeaderBinding.navClose.setOnClickListener {
            binding.drawerLayout.closeDrawers()
        }
        // For non-support users, tapping on the logo more than 15 times displays the logs option in the menu
        if (!featureAccess.shouldDisplaySupportMenu()) {
            navHeaderBinding.logoHeader.setOnClickListener {
                // The 16th tap is the first with a count above 15 and reveals the logs item; the
                // reset is launched in lifecycleScope, so it runs after this handler returns, and
                // a further run of taps starts again from zero.
                tapCount++
                if (tapCount > 15) {
                    binding.navView.menu.findItem(R.id.nav_logs).isVisible = true
                    lifecycleScope.launch {
                        tapCount = 0
                    }
                }
            }
        }

        // Titles are set in code from string resources, so they go through the translation wrapper
        // set up in attachBaseContext.
        binding.navView.menu.findItem(R.id.nav_main).title = getString(R.string.TRANSLATION_NEWAPP_NAVIGATION_DRAWER_HOME)
        binding.navView.menu.findItem(R.id.nav_admin).title = getString(R.string.TRANSLATION_NEWAPP_NAVIGATION_DRAWER_ADMIN)
        binding.navView.menu.findItem(R.id.nav_alarm_history).title = getString(R.string.TRANSLATION_NEWAPP_NAVIGATION_DRAWER_HISTORY)
        binding.navView.menu.findItem(R.id.nav_reporting).title = getString(R.string.TRANSLATION_NEWAPP_NAVIGATION_DRAWER_REPORTING)
        binding.navView.menu.findItem(R.id.nav_help).title = getString(R.string.TRANSLATION_NEWAPP_NAVIGATION_DRAWER_HELP)
        binding.navView.menu.findItem(R.id.nav_logs).title = getString(R.string.TRANSLATION_NEWAPP_NAVIGATION_DRAWER_LOGS)
        binding.navView.menu.findItem(R.id.nav_logout).title = getString(R.string.TRANSLATION_NEWAPP_NAVIGATION_DRAWER_LOGOUT)
        binding.navView.menu.findItem(R.id.nav_logs).isVisible = featureAccess.shouldDisplaySupportMenu()
        // Item 0 is marked checked so the drawer opens with the first entry selected.
        binding.navView.menu.getItem(0)?.isChecked = true
        binding.navView.menu.findItem(R.id.nav_logout).setActionView(R.layout.menu_item_logout)

        // We display the help menu if there are entries
        helpVideoRepository.getVisitorGroups()
            .observe(this) { resource ->
                resource.data?.let {
                    // Help is shown only for a non-empty list; a resource without data leaves the
                    // item's visibility unchanged.
                    binding.navView.menu.findItem(R.id.nav_help).isVisible = it.isNotEmpty()
                }
            }

        // Check status of savedInstanceState to know if activity has been restarted
        if (savedInstanceState != null && savedInstanceState.getBoolean("ACTIVITY_RESTARTED")) {
            FileLogger.debug("[MainActivity] Reload data in background")
            val devices = localRepository.observeDevices()
            devices.observe(this) {
                if (it.status == Status.SUCCESS) {
                    // The observer removes itself on the first SUCCESS, so MainFragment is pushed
                    // and completeLogin runs once; loading results are ignored, and ERROR ends the
                    // session through onLoadingFailure.
                    devices.removeObservers(this)
                    val fragmentManager = this.supportFragmentManager
                    fragmentManager.beginTransaction()
                        .replace(R.id.main_fragment, MainFragment())
                        .addToBackStack("MAIN_FRAGMENT")
                        .commit()
                    authRepository(UseCase.None())

                    completeLogin()
                } else if (it.status == Status.ERROR) {
                    onLoadingFailure()
                }
            }
        } else {
            // On a fresh start the loading fragment is added over the drawer layout without a back
            // stack entry; it is removed later by the loggedInEvent observer.
            FileLogger.debug("[MainActivity] Call loadingFragment to load data with animation")
            val fragmentManager = supportFragmentManager
            fragmentManager
                .beginTransaction()
                .add(R.id.drawer_layout, loadingFragment)
                .commit()
        }

        // RECEIVER_EXPORTED exists only from Tiramisu, so older versions use the two-argument
        // registerReceiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                dndTimerReceiver,
                IntentFilter("ch.nornetor.moticacare.dndtimerend"),
                Context.RECEIVER_EXPORTED
            )
        } else {
            registerReceiver(
                dndTimerReceiver,
                IntentFilter("ch.nornetor.moticacare.dndtimerend")
            )
        }

        // Show the alarm history menu item according to the right
        rightsRepository.hasRight(1123)
            .observe(this) {
                val alarmHistoryMenuItem = binding.navView.menu.findItem(R.id.nav_alarm_history)
                alarmHistoryMenuItem.isVisible = it
            }

        // The switch mirrors the global night mode, and an unspecified mode is pinned to
        // MODE_NIGHT_NO so the switch and the mode agree.
        binding.darkModeSwitch.isChecked = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_UNSPECIFIED) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            binding.darkModeSwitch.isChecked = false
        }

        binding.darkModeSwitch.setOnCheckedChangeListener { _, checked ->
            AppCompatDelegate.setDefaultNightMode(if (checked) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
            // applyDayNight applies the newly chosen night mode right away instead of waiting for
            // the next configuration change.
            delegate.applyDayNight()
        }

        if (intent != null) {
            // The launch intent gets the same handling as intents delivered later through
            // onNewIntent.
            handleIntent(intent)
        }

        navigationView = binding.navView

        loggedInEvent.observe(this) {
            // Removing the loading fragment and pushing MainFragment happen in one transaction, so
            // no frame shows neither of them.
            if (loadingFragment.isAdded) {
                val fragmentManager = supportFragmentManager
                fragmentManager
                    .beginTransaction()
                    .remove(loadingFragment)
                    .replace(R.id.main_fragment, MainFragment())
                    .addToBackStack("MAIN_FRAGMENT")
                    .commit()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Clear menu items before inflating the main menu
        binding.appBarMainLayout.toolbarMenu.menu.clear()
        menuInflater.inflate(R.menu.main, binding.appBarMainLayout.toolbarMenu.menu)

        return true
    }

    override fun onDestroy() {
        // Network monitoring is stopped first, which pairs with the request made at the start of
        // onCreate.
        stopNetworkMonitoring()

        try {
            // Errors from unregistering are only logged, so the rest of the teardown still runs.
            unregisterReceiver(dndTimerReceiver)
        } catch (e: IllegalArgumentException) {
            Log.w("MainActivity", "[WARN] Catch exception ${e.localizedMessage}")
            FileLogger.error("[MainActivity::onDestroy] Activity exited because of an exception : ${e.message}")
        } catch (e: Exception) {
            FileLogger.error("[MainActivity::onDestroy] Activity exited because of an exception : ${e.message}")
        }
        // Released here rather than in onStop: the screen turns on and off while the activity is stopped.
        try {
            unregisterReceiver(screenOnReceiver)
            unregisterReceiver(screenOffReceiver)
        } catch (e: IllegalArgumentException) {
            Log.w("MainActivity", "[WARN] Screen receivers not registered : ${e.message}")
        }

        // While the stored session still says logged in, App.scheduleRestart is asked to bring the
        // app back after this activity is destroyed.
        if (userSession.isLoggedIn()) {
            FileLogger.debug(
                "[MainActivity] onDestroy called while user still logged in. Restarting..."
            )
            App.scheduleRestart(applicationContext)
        }
        super.onDestroy()
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        // Intents delivered to the running instance go through the same handleIntent routing as
        // the launch intent.
        super.onNewIntent(intent)
        this.handleIntent(intent)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        try {
            // Handle navigation view item clicks here.
            when (item.itemId) {
                R.id.nav_main -> {
                    // Every destination first pops back to the MAIN_FRAGMENT entry; flag 0 keeps
                    // that entry itself, so at most one destination sits above home.
                    supportFragmentManager.popBackStack("MAIN_FRAGMENT", 0)
                }
                R.id.nav_admin -> {
                    supportFragmentManager.popBackStack("MAIN_FRAGMENT", 0)
                    // Destinations are added rather than replaced, so MainFragment stays
                    // underneath them; commitAllowingStateLoss avoids an exception when the state
                    // is already saved.
                    supportFragmentManager.beginTransaction()
                        .add(R.id.main_fragment, AdminHomepageFragment())
                        .addToBackStack("ADMIN_FRAGMENT")
                        .commitAllowingStateLoss()
                }
                R.id.nav_alarm_history -> {
                    supportFragmentManager.popBackStack("MAIN_FRAGMENT", 0)
                    supportFragmentManager.beginTransaction()
                        .add(R.id.main_fragment, AlarmHistoryFragment())
                        .addToBackStack("ALARM_HISTORY")
                        .commitAllowingStateLoss()
                }
                R.id.nav_reporting -> {
                    // Reporting only shows a short toast and changes no fragments.
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.TRANSLATION_NEWAPP_UPCOMING_FEATURE),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                R.id.nav_help -> {
                    supportFragmentManager.popBackStack("MAIN_FRAGMENT", 0)
                    supportFragmentManager.beginTransaction()
                        .add(R.id.main_fragment, HelpVideoFragment())
                        .addToBackStack("HELP_FRAGMENT")
                        .commitAllowingStateLoss()
                }
                R.id.nav_logout -> requestLogout()
                R.id.nav_logs -> {
                    supportFragmentManager.popBackStack("MAIN_FRAGMENT", 0)
                    // The logs fragment goes into the full_screen container with the LOGS_FRAGMENT
                    // tag, which is how onBackPressed finds it again.
                    supportFragmentManager.beginTransaction()
                        .add(R.id.full_screen, LogsFragment(false), "LOGS_FRAGMENT")
                        .addToBackStack("LOGS_FRAGMENT")
                        .commitAllowingStateLoss()
                }
                R.id.nav_about -> {
                    supportFragmentManager.popBackStack("MAIN_FRAGMENT", 0)
                    supportFragmentManager.beginTransaction()
                        .add(R.id.main_fragment, AboutFragment())
                        .addToBackStack("ABOUT_FRAGMENT")
                        .commitAllowingStateLoss()
                }
            }
            // The drawer is closed only when no exception was thrown; either way the method
            // returns true.
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            return true
        } catch (e: IllegalStateException) {
            FileLogger.error("[MainActivity::onNavigationItemSelected] IllegalStateException : ${e.message}")
        } catch (e: Exception) {
            FileLogger.error("[MainActivity::onNavigationItemSelected] Exception : ${e.message}")
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == R.id.action_navigation_drawer -> {
                // The navigation action toggles the drawer: closes it if visible, opens it
                // otherwise.
                if (binding.drawerLayout.isDrawerVisible(GravityCompat.START)) {
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                }else {
                    binding.drawerLayout.openDrawer(GravityCompat.START)
                }
                true
            }
            item.itemId == R.id.action_search -> {
                openSearch()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            // On a device without NFC the default adapter is null, and the resulting exception is
            // only logged.
            NfcAdapter.getDefaultAdapter(applicationContext).disableReaderMode(this)
        } catch (e: Exception) {
            FileLogger.info("Couldn't deactivate nfc : ${e.message}")
        }
        // Drops the account observers added in onResume, so a resume does not stack another
        // observer.
        nfcRepository.observeAccount().removeObservers(this)
    }

    override fun onResume() {
        super.onResume()
        // A resync is enqueued on every resume.
        scheduleResync()

        try {
            // Reader mode listens for NFC-V tags only and sends discovered tags to this activity's
            // onTagDiscovered.
            NfcAdapter.getDefaultAdapter(applicationContext).enableReaderMode ( this, this, NfcAdapter.FLAG_READER_NFC_V, null)
        } catch (e: Exception) {
            FileLogger.info("Couldn't activate nfc : ${e.message}")
        }
        nfcRepository.observeAccount().observe(this) {
            // A snackbar is shown only while MainFragment is the fragment in main_fragment and the
            // account has a uid; null data produces the generic unknown-badge snackbar.
            if (supportFragmentManager.findFragmentById(R.id.main_fragment) is MainFragment) {
                nfcRepository.observeUser(it?.uid ?: return@observe).observe(this) { info ->
                    createSnackbar(info.data)?.show()
                }
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // The default state is only saved below Android R
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // On Android R and later the superclass is skipped, so the bundle carries only the
            // flag set below.
            super.onSaveInstanceState(outState)
        }

        // The flag is set on every save, so any recreation from saved state takes the reload path
        // in onCreate.
        outState.putBoolean("ACTIVITY_RESTARTED", true)
    }

    override fun onStart() {
        super.onStart()

        FileLogger.info("[MainActivity]Registering restrictions filter")
        val restrictionsFilter = IntentFilter(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Restriction changes come from the system, so the receiver is registered as not
            // exported.
            registerReceiver(restrictionsReceiver, restrictionsFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(restrictionsReceiver, restrictionsFilter)
        }

        val screenOnFilter = IntentFilter(Intent.ACTION_SCREEN_ON)
        val screenOffFilter = IntentFilter(Intent.ACTION_SCREEN_OFF)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(screenOnReceiver, screenOnFilter, Context.RECEIVER_NOT_EXPORTED)
            registerReceiver(screenOffReceiver, screenOffFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(screenOnReceiver, screenOnFilter)
            registerReceiver(screenOffReceiver, screenOffFilter)
        }
    }

    /**
     * Pairs with the registration in onStart; the screen receivers are released in onDestroy
     * instead.
     */
    override fun onStop() {
        super.onStop()
        try {
            unregisterReceiver(restrictionsReceiver)
        } catch (e: IllegalStateException) {
            Log.d("MainActivity", "[WARN] restrictionsReceiver not registered :  ${e.message}")
        }
    }

    override fun onTagDiscovered(tag: Tag?) {
        // Reader mode calls this on a worker thread, so the blocking tag I/O in readNfcTag stays
        // off the main thread.
        tag?.let {
            readNfcTag(tag)
        }
    }

    /**
     * Schedules a resync through WorkManager.
     */
    private fun scheduleResync() {
        // Enqueued under the name "ResyncWorker" with 0L as its last argument.
        WorkRequestEnqueuer.enqueueWork(
            applicationContext,
            ResyncWorker::class.java,
            "ResyncWorker",
            0L
        )
    }

    /**
     * Stores the enrollment specific id of the device, which is only available from Android S
     *
     * @param activity used as a context to retrieve data
     */
    private fun loadEnrollmentId(activity: Activity) {
        try {
            val dpm = activity.getSystemService(DEVICE_POLICY_SERVICE) as DevicePolicyManager
            // The empty-string branch is not reached from onCreate, which already checks Android S
            // before calling.
            val enrollmentId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                dpm.enrollmentSpecificId
            } else ""

            // Only a successful read is stored; a SecurityException is logged and nothing is
            // saved.
            userSession.saveEnrollmentId(enrollmentId)
            FileLogger.info("[MainActivity::loadEnrollmentId] Info - Enrollment Id stored ($enrollmentId)")
        } catch (e: SecurityException) {
            FileLogger.info("[MainActivity::loadEnrollmentId] Warn - Could not retrieve device id : ${e.message}")
        }
    }

    /**
     * Forces the logout when the session limit dialog is confirmed.
     */
    private fun confirmSessionLimit(activity: MainActivity, dialog: LogoutSessionLimitDialog, v: View) {
        // A forced logout is requested and handleLogout runs on each emission, while the dialog is
        // dismissed at once without waiting for the result.
        sessionManager.logout(true).observe(activity) {
            handleLogout()
        }
        dialog.dismiss()
    }

    private fun stopNetworkMonitoring() {
        val connectivityManager = getSystemService(ConnectivityManager::class.java) as ConnectivityManager
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    /**
     * Stores the site found in the managed configuration and flags in userSession
     * whether a managed configuration is present.
     */
    private fun applyManagedConfig(bundle: Bundle) {
        // Any non-empty bundle marks the config as managed, even when the site keys are missing,
        // and an empty bundle clears the flag.
        if (bundle.keySet().isNotEmpty()) {
            userSession.isManagedConfig = true
            val siteName = bundle.getString("site_name")
            val siteAddress = bundle.getString("site_host")
            val sitePort = bundle.getString("site_port")

            // All three site keys are needed; the port string is parsed, so "8080" becomes 8080,
            // while "80a" throws NumberFormatException, which is logged and leaves the stored
            // sites unchanged.
            if (siteName != null && siteAddress != null && sitePort != null) {
                try {
                    val portInteger = sitePort.toInt()
                    FileLogger.info("[MainActivity::updateManagedSiteConfigs] Updating local sites database with managed configuration")
                    siteRepository.updateManagedSites(listOf(SiteConfig(null, null, siteName, siteAddress, portInteger, true)))
                } catch (e: NumberFormatException) {
                    FileLogger.info("[MainActivity::updateManagedSiteConfigs] Warn - Couldn't parse site port : ${e.message}")
                } catch (e: Exception) {
                    FileLogger.info("[MainActivity::updateManagedSiteConfigs] Warn - There was an error during managed configuration parsing : ${e.message}")
                }
            }
        } else {
            FileLogger.info("[MainActivity::updateManagedSiteConfigs] No managed configuration found")
            userSession.isManagedConfig = false
        }
    }

    private fun requestNetwork() {
        // Requests an internet-capable network over Wi-Fi or cellular; the callback overrides
        // nothing, so it only keeps the request alive until stopNetworkMonitoring.
        val req = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
        val connectivityManager = this.getSystemService(ConnectivityManager::class.java) as ConnectivityManager

        connectivityManager.requestNetwork(req, networkCallback)
    }

    private fun showSessionLimitDialog() {
        val fm = this.supportFragmentManager
        val sessionLimitDialog = LogoutSessionLimitDialog()
        // Confirming passes this dialog to confirmSessionLimit, which forces the logout and
        // dismisses it.
        sessionLimitDialog.setOnConfirmListener {
            confirmSessionLimit(this, sessionLimitDialog, it)
        }
        sessionLimitDialog.show(fm, "LogoutSessionLimitDialog")
    }

    private fun requestLogout() {
        FileLogger.debug("[MainActivity]logoutRequested")

        // Starts a normal logout; an ERROR with code 403 asks the user to confirm a forced logout
        // through the dialog, any other error still logs out locally, and non-final statuses are
        // ignored.
        sessionManager.logout(false).observe(this) { resource ->
            (when (resource.status) {
                Status.ERROR -> {
                    if (resource.code == 403) {
                        showSessionLimitDialog()
                    } else {
                        handleLogout()
                    }
                }
                Status.SUCCESS -> handleLogout()
                else -> {}
            })
        }
    }

    private fun openSearch() {
        // Search slides in over the full_screen container and sits on the back stack, so back
        // closes it.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_left,
                R.anim.enter_from_left, R.anim.exit_to_left)
            .add(R.id.full_screen, SearchFragment())
            .addToBackStack("SEARCH_FRAGMENT_TAG")
            .commit()
    }

    fun onLoadingSuccess() {
        FileLogger.debug("[MainActivity] loadingSuccess")
        // The LOGIN broadcast is sent first, then loggedInEvent swaps in MainFragment, then
        // completeLogin sets up user state; setting value directly requires the main thread.
        sendBroadcast(Intent("LOGIN").apply {
            putExtra("LOGIN_SUCCESS", true)
        })
        loggedInEvent.value = true
        completeLogin()
    }

    fun onLoadingFailure() {
        FileLogger.debug("[MainActivity] loadingFailure")
        // The forced logout is observed with an empty observer, and unlike handleLogout no local
        // data is cleared before the activity finishes.
        sessionManager.logout(true).observe(this) { }
        sendBroadcast(Intent("LOGIN").apply {
            putExtra("LOGIN_SUCCESS", false)
        })
        finish()
    }

    /**
     * Keeps a network request active while the activity exists.
     */
    private class NetworkMonitorCallback : ConnectivityManager.NetworkCallback()

    /**
     * Clears the database, the logs and the cached media after a logout.
     * Runs on a background thread.
     */
    private fun clearLocalData(activity: MainActivity) {
        /**
         * Tables are cleared first, then the file log, then pictures stored in external storage.
         */
        activity.appDatabase.clearAllTables()
        FileLogger.clear()
        MediaUtil.deleteExternalPictures(activity)
    }

    /**
     * Allows to create the snackbar object that will be displayed on post Alarm state
     *
     * @param connectionBatteryState information about the alarm source, or null for a generic snackbar
     *
     * @return the snackbar object. Without information, a generic unknown badge snackbar is created.
     * The color of the snackbar is dark grey if the connexion and the battery level of the alarm source
     * are normal, otherwise red
     */
    private fun createSnackbar(connectionBatteryState: AlarmSourceToastInfo?): Snackbar? {

        // Snackbars with device information are created on the full tab bar and anchored to it, so
        // they appear above it.
        val fullTabBar = findViewById<View>(R.id.full_tab_bar)

        val resultSnackbar = connectionBatteryState?.let {
            val snackbarText = buildSnackbarText(it)

            val snackbarView = Snackbar.make(fullTabBar, snackbarText, Snackbar.LENGTH_LONG).apply {
                anchorView = fullTabBar
            }

            // Red background and white text mark a lost or low-battery source; otherwise dark grey
            // with the normal text colour. For example, isLost false and batteryLow true gives red
            // with white text.
            val colorBackground =
                if (it.isLost || it.batteryLow)
                    R.color.red
                else R.color.darkGray1

            val colorText =
                if (it.isLost || it.batteryLow)
                    R.color.white
                else R.color.snackbarTextColor

            snackbarView.view.setBackgroundColor(ContextCompat.getColor(this, colorBackground))
            snackbarView.setTextColor(ContextCompat.getColor(this, colorText))

        } ?: kotlin.run {
            // Without information a generic unknown-badge snackbar is made on the main fragment
            // container, still anchored to the tab bar.
            val snackbarText = getString(R.string.TRANSLATION_NEWAPP_ADMIN_RESIDENT_TAG_EDIT_TOAST_UNKNOWN_BADGE)

            val snackbarView = Snackbar.make(binding.appBarMainLayout.mainFragment, snackbarText, Snackbar.LENGTH_LONG).apply {
                anchorView = fullTabBar
            }

            val colorBackground = R.color.darkGray1

            val colorText = R.color.white

            snackbarView.view.setBackgroundColor(ContextCompat.getColor(this, colorBackground))
            snackbarView.setTextColor(ContextCompat.getColor(this, colorText))
        }

        //get the text view in the snackbar:
        val snackbarTextView = resultSnackbar?.view?.findViewById<TextView>(ch.nornetor.motica.care.R.id.snackbar_text)
        // The text view is looked up by the snackbar_text id through the app's R class; if it is
        // not found, the line limit and bold style are skipped.
        snackbarTextView?.maxLines = 5
        snackbarTextView?.setTypeface(snackbarTextView.typeface, Typeface.BOLD)

        return resultSnackbar
    }

    /**
     * Method that allows to check if there is a particular intent and launch an action according to the different possible intent
     *
     * @param intent the intent that we want to check
     */
    private fun handleIntent(intent: Intent?) {
        // FIRE_INTENT pushes a new MainFragment over main_fragment, the logout action starts a
        // normal logout, and any other or null action is ignored.
        when (intent?.action) {
            "FIRE_INTENT" -> {
                val fragmentManager = this.supportFragmentManager
                fragmentManager
                    .beginTransaction()
                    .replace(R.id.main_fragment, MainFragment())
                    .addToBackStack("MAIN_FRAGMENT")
                    .commit()
            }
            "INTENT_MAIN_ACTIVITY_ACTION_LOGOUT" -> {
                requestLogout()
            }
        }
    }

    private fun handleLogout() {
        FileLogger.debug("[MainActivity] handleLogout")
        // Clear session
        sessionManager.clearSession()
        mainViewModel.cancelDnd()

        // Reset wallpaper if necessary
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The wallpaper is updated with the current login flag from userSession.
            WallpaperUpdater(applicationContext, windowManager).updateWallpaper(userSession.isLoggedIn())
        }

        syncScheduler.clearQueue()

        // Notify the connection service of the logout
        Intent(this, ConnectionService::class.java).apply {
            action = "USER_LOGGED_OUT"
            startService(this)
        }
        // Send intent to Support app
        Intent().apply {
            //Configure the sharedLoginIntent
            action = "ch.nornetor.smartlogin"
            // The logout broadcast carries only the logged-out flag and no credentials.
            putExtra("IS_LOGGED", false)
            addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
            component = ComponentName(
                "ch.nornetor.support",
                "ch.nornetor.support.SharedLoginBroadcastReceiver"
            )
            sendBroadcast(this)
        }
        // Clear all data
        executors.mainExecutor().execute { clearLocalData(this) }
        // Go back to login activity
        Intent(this, LoginActivity::class.java).apply {
            // Login starts as a new task and finishAndRemoveTask then removes this task, so back
            // cannot return to the main screen.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(this)
        }
        finishAndRemoveTask()
    }

    private fun readNfcTag(nfcTag: Tag) {
        // Ndef.get returns null for tags without NDEF support, so those tags are skipped without
        // an error.
        try { Ndef.get(nfcTag)?.apply {
            this.connect()
            // This section is only interested in decoding and storing the first chip number it encounters.
            val ndefMessage: NdefMessage? = this.ndefMessage
            ndefMessage?.let { nonNullNdefMessage ->
                nonNullNdefMessage.records?.let { records ->
                    val firstRecord: NdefRecord = records[0]
                    val charset = Charsets.UTF_8
                    // Only the first record is used; its first 4 payload bytes are dropped and the
                    // rest decoded as UTF-8.
                    val sliceFromIndex4: ByteArray = firstRecord.payload.drop(4).toByteArray()
                    val filteredString = String(sliceFromIndex4, charset)

                    // Only a 7-character result is accepted and padded with a leading zero, for
                    // example "1234567" becomes "01234567"; any other length is ignored.
                    if (filteredString.length == 7) {
                        val filteredStringWith0 = "0$filteredString"

                        // Credentials are updated only when TagUtil yields a raw id for the tag.
                        val rawTagId = TagUtil.getTagId(nfcTag)
                        if (rawTagId != null && filteredStringWith0 != null) {
                            nfcRepository.updateCredentials(rawTagId, filteredStringWith0)
                        }
                    }
                }
            }
        } } catch (e: IOException) {
            // The tag left the field or refused the connection; a tag that holds no NDEF data is skipped above.
            FileLogger.info("Couldn't read nfc tag : ${e.message}")
        } catch (e: FormatException) {
            FileLogger.info("Couldn't read nfc tag : ${e.message}")
        }
    }

    /**
     * Gives other classes in the module read-only access to the root binding.
     */
    internal val mainActivityBinding: ActivityMainBinding get() = binding

    /**
     * These helpers forward to private members and state of the given activity instance.
     */
    companion object {
        @JvmStatic fun setTapCount(activity: MainActivity, count: Int) { activity.tapCount = count }
        @JvmStatic fun buildSnackbarFor(activity: MainActivity, info: AlarmSourceToastInfo?): Snackbar? = activity.createSnackbar(info)
        @JvmStatic fun callHandleLogout(activity: MainActivity) = activity.handleLogout()
    }
}
