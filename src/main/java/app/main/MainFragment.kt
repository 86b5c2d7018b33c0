/*
 * Hosts the main screen: a bottom navigation bar that swaps the fragment in the root container, a
 * pop-up action menu (three photo captures, torch, stopwatch and a sixth entry), and banners for
 * connectivity and licence state. Clicks from the navigation views and the darken overlay all go
 * through onNavigationItemSelected, which also closes the action menu whenever anything but the
 * "other" item is tapped. Photo actions run launchMailPicture, the camera app returns through
 * onActivityResult, and the request code picks the mode passed to MailPictureFragment. Repository
 * and view-model LiveData streams are observed with the view lifecycle, so the badges, the alarm
 * icon and the banners follow the data while the view exists. onViewCreated must run before any
 * click or torch call, because it sets up the camera manager and the torch callback.
 */
package app.main

import android.Manifest.permission.CAMERA
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.graphics.Typeface
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.alarm.AlarmListFragment
import app.model.AlarmAction
import app.model.ConnectionState
import app.model.FreezeStatus
import app.model.LicenceStatus
import app.mailpicture.MailPictureFragment
import app.repository.AlarmRepository
import app.repository.AppPreferences
import app.repository.MessageRepository
import app.repository.SettingsRepository
import app.repository.UserProfileSource
import app.residents.ResidentListFragment
import app.search.FileLogger
import app.support.MediaUtil
import app.ui.MessageListFragment
import app.ui.binding.MainContentBinding
import app.ui.binding.NavigationItemViewBinding
import app.usecase3.RightStateUseCase
import ch.nornetor.motica.care.R
import ch.nornetor.moticacare.features.phone.TelephonyFragment
import ch.nornetor.moticacare.features.stopwatch.StopwatchActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import wallpaper.WallpaperUpdater
import java.util.Timer
import java.util.TimerTask

/**
 * Also serves as the listener that TelephonyFragment calls back when its pages change, which fades
 * the darken overlay in or out.
 */
class MainFragment : Fragment(), TelephonyFragment.ContactPageListener {
    private lateinit var binding: MainContentBinding
    /**
     * The navigation item currently marked selected; it is cleared when another item is picked, so
     * at most one item shows as selected.
     */
    private var selectedView: View? = null
    private val messageRepository by inject<MessageRepository>()
    private val alarmRepository by inject<AlarmRepository>()
    private val appPreferences by inject<AppPreferences>()
    private val userProfileSource by inject<UserProfileSource>()
    private val settingsRepository by inject<SettingsRepository>()
    private val rightStateUseCase by inject<RightStateUseCase>()
    private val viewModel: MainFragmentViewModel by viewModel()
    /**
     * True while the action menu is expanded. toggleFabMenu flips it after each animation, so the
     * flag and the on-screen state must only change together there.
     */
    private var fabOpen = false
    /**
     * The timer and task for a delayed connectivity banner. cancelTimer clears them whenever a
     * newer connection state arrives.
     */
    private var timerTask: TimerTask? = null
    private var timer: Timer? = null
    private lateinit var cameraManager: CameraManager
    private lateinit var torchCallback: TorchStateCallback
    /**
     * Stays empty when the device lists no camera. Torch calls then throw, and their catch-all
     * logs the failure.
     */
    private var cameraId = ""
    /**
     * Built without a Looper argument, so it posts to the looper of the thread that creates the
     * fragment. flashOffTask and its removal both use this handler.
     */
    private val handler = Handler()
    /**
     * Posted by toggleFlashLight when the torch is switched on, so the torch turns itself off
     * after the delay even if the user never switches it off.
     */
    private val flashOffTask = Runnable {
        disableFlashLight()
    }
    private val navigationClickListener = View.OnClickListener { view -> onNavigationItemSelected(view) }
    /**
     * Gives the four labelled navigation items one common text size, so that the longest label
     * fits the width of the first item. It runs once after the first layout pass, when view widths
     * are known.
     */
    private fun equalizeLabelSizes() {
        val items = listOf(
            binding.navigationPhone,
            binding.navigationLocalisation,
            binding.navigationAnnounce,
            binding.navigationOther
        )
        val bindings =
            items.map { NavigationItemViewBinding.bind(it) }
        // Picks the label with the most characters. With a monospace paint, character count is
        // what decides width. If two labels have the same length, the earlier one is kept.
        val longestText = bindings.map { it.navigationTitle.text }
            .reduce { acc, next -> if (next.length > acc.length) next else acc }
            .toString()
        val paint = Paint().apply {
            this.typeface = Typeface.MONOSPACE
        }
        // TextView.getTextSize returns pixels, so the search starts from the last label's current
        // pixel size.
        paint.textSize =
            bindings.last().navigationTitle.textSize
        // Shrinks the size one pixel at a time until the longest label fits the first item's
        // width. For example, 42px text that is 10px too wide narrows step by step until
        // measureText is no larger than the width.
        while (paint.measureText(longestText) > items.first().width) {
            paint.textSize -= 1F
        }
        for (b in bindings) {
            context?.let {
                // setTextSize(float) takes sp, so the pixel result is divided by scaledDensity.
                // For example, 39px at a scaledDensity of 3 becomes 13sp.
                b.navigationTitle.textSize =
                    paint.textSize / it.resources.displayMetrics.scaledDensity
            }
        }
    }

    /**
     * Stops any pending delayed banner. Cancelling the task and the timer means a scheduled run
     * does nothing, and nulling the timer lets showBanner make a new one.
     */
    private fun cancelTimer() {
        timerTask?.cancel()
        timer?.cancel()
        timer = null
    }

    private fun hideDarkenView() {
        binding.darkenView.visibility = View.GONE
    }

    private fun showDarkenView() {
        binding.darkenView.visibility = View.VISIBLE
    }

    /**
     * Tracks the torch state reported by the system. toggleFlashLight reads torchOn to decide
     * whether to switch the torch off or on, instead of keeping its own flag that could drift if
     * another app used the torch.
     */
    @TargetApi(Build.VERSION_CODES.M)
    class TorchStateCallback : CameraManager.TorchCallback() {
        var torchOn: Boolean = false
            private set

        override fun onTorchModeChanged(cameraId: String, enabled: Boolean) {
            super.onTorchModeChanged(cameraId, enabled)
            torchOn = enabled
        }
    }

    /**
     * Called by flashOffTask on the handler. The catches keep a failed torch call from crashing
     * the app and only log it.
     */
    private fun disableFlashLight() {
        try {
            cameraManager.setTorchMode(cameraId, false)
        } catch (e: CameraAccessException) {
            FileLogger.instance.logExceptions("[MainFragment::disableFlashLightTask] couldn't toggle the torch (Already in use ?)${e.message}")
        } catch (e: Exception) {
            FileLogger.instance.logExceptions("[MainFragment::disableFlashLightTask] couldn't toggle the phone light${e.message}")
        }
    }

    private fun hideLicenceBanner() {
        binding.apply {
            serverBannerLicenceTypeTitle.visibility = View.GONE
            serverBannerLicenceTypeDescription.visibility = View.GONE
            serverBannerLicenceType.visibility = View.GONE
        }
    }

    /**
     * Moves the selected state from the previous item to this one. Calling it again with the same
     * view keeps that view selected.
     */
    private fun selectNavigationItem(view: View) {
        selectedView?.isSelected = false
        selectedView = view
        view.isSelected = true
    }

    /**
     * Closes the action menu first when any view other than "other" is tapped. For example,
     * tapping the darken overlay while the menu is open closes the menu, then reaches the else
     * branch and returns without a navigation.
     */
    private fun onNavigationItemSelected(view: View) {
        try {
            if (view.id != R.id.navigation_other && fabOpen) {
                toggleFabMenu()
            }
            when (view.id) {
                R.id.navigation_phone -> {
                    selectNavigationItem(view)
                    // commitAllowingStateLoss lets the swap go through even after the activity
                    // state has been saved; there the plain commit would throw.
                    activity?.supportFragmentManager?.beginTransaction()
                        ?.replace(R.id.rootLayout, TelephonyFragment(this))
                        ?.commitAllowingStateLoss()
                }
                R.id.navigation_alarm -> {
                    selectNavigationItem(view)
                    activity?.supportFragmentManager?.beginTransaction()
                        ?.replace(R.id.rootLayout, AlarmListFragment())
                        ?.commitAllowingStateLoss()
                }
                R.id.navigation_localisation -> {
                    selectNavigationItem(view)
                    activity?.supportFragmentManager?.beginTransaction()
                        ?.replace(R.id.rootLayout, ResidentListFragment())
                        ?.commitAllowingStateLoss()
                }
                // The message list is added with MESSAGE_FRAGMENT_TAG. The unread-count observer
                // looks for that tag and keeps the badge hidden while the list is present.
                R.id.navigation_announce -> {
                    selectNavigationItem(view)
                    binding.navigationAnnounce.hideLabel()
                    activity?.supportFragmentManager?.beginTransaction()
                        ?.replace(R.id.rootLayout, MessageListFragment(), MESSAGE_FRAGMENT_TAG)
                        ?.commitAllowingStateLoss()
                }
                R.id.navigation_other -> {
                    toggleFabMenu()
                }
                else -> return
            }
        } catch (e: IllegalStateException) {
            FileLogger.instance.logExceptions("[MainFragment::onNavigationItemSelected] IllegalStateException : ${e.message}")
        } catch (e: Exception) {
            FileLogger.instance.logExceptions("[MainFragment::onNavigationItemSelected] Exception : ${e.message}")
        }
    }

    /**
     * The three photo handlers differ only in the AlarmAction passed on. Each one closes the menu
     * first, then starts the capture only if the CAMERA permission is granted. If the activity is
     * null, the comparison is false and the toast is shown.
     */
    private fun onWoundPhotoClick() {
        toggleFabMenu()
        if (this.activity?.checkSelfPermission(CAMERA) == PackageManager.PERMISSION_GRANTED)
            launchMailPicture(AlarmAction.Snooze())
        else {
            Toast.makeText(
                context,
                getString(R.string.TRANSLATION_NEWAPP_ADMIN_TOAST_MISSING_PHOTO_PERMISSION),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun onAnimationPhotoClick() {
        toggleFabMenu()
        if (this.activity?.checkSelfPermission(CAMERA) == PackageManager.PERMISSION_GRANTED)
            launchMailPicture(AlarmAction.Dismissal())
        else {
            Toast.makeText(
                context,
                getString(R.string.TRANSLATION_NEWAPP_ADMIN_TOAST_MISSING_PHOTO_PERMISSION),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun onTechnicalPhotoClick() {
        toggleFabMenu()
        if (this.activity?.checkSelfPermission(CAMERA) == PackageManager.PERMISSION_GRANTED)
            launchMailPicture(AlarmAction.Escalation())
        else {
            Toast.makeText(
                context,
                getString(R.string.TRANSLATION_NEWAPP_ADMIN_TOAST_MISSING_PHOTO_PERMISSION),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun onFlashLightClick() {
        toggleFabMenu()
        toggleFlashLight()
    }

    private fun onStopwatchClick() {
        toggleFabMenu()
        openStopwatch()
    }

    /**
     * Shows the connectivity banner only after delay milliseconds, unless a later state cancels it
     * first. A new call cancels the earlier timer, so repeated calls restart the countdown.
     */
    private fun showBanner(text: String, delay: Long) {
        cancelTimer()
        timerTask = object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's own thread, so the view changes are posted to the
                // UI thread. If the fragment is no longer attached, nothing is shown.
                activity?.runOnUiThread {
                    binding.serverBannerConnectivity.visibility = View.VISIBLE
                    binding.serverBannerConnectivityTv.text = text
                }
            }
        }
        timer = Timer().also { it.schedule(timerTask, delay) }
    }

    /**
     * description is optional. When it is null the description view is hidden, so text from an
     * earlier banner does not stay on screen.
     */
    private fun showLicenceBanner(
        @ColorRes bannerColor: Int,
        @StringRes title: Int,
        @StringRes description: Int?
    ) {
        binding.apply {
            serverBannerLicenceTypeTitle.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    bannerColor
                )
            )
            serverBannerLicenceTypeTitle.text = getString(title)
            if (description != null) {
                serverBannerLicenceTypeDescription.text = getString(description)
                serverBannerLicenceTypeDescription.visibility = View.VISIBLE
            } else {
                serverBannerLicenceTypeDescription.visibility = View.GONE
            }
            binding.serverBannerLicenceTypeTitle.visibility = View.VISIBLE
            binding.serverBannerLicenceType.visibility = View.VISIBLE
        }
    }

    private fun openStopwatch() {
        context?.let {
            // Request code 0 is not one of the photo codes, so onActivityResult does nothing for
            // the stopwatch except call super.
            startActivityForResult(Intent(it, StopwatchActivity::class.java), 0)
        }
    }

    private fun launchMailPicture(mode: AlarmAction) {

        // An empty result from formatPhotoMode stops the capture with a toast. A null result does
        // not stop it, because null?.isEmpty() == true is false.
        if (viewModel.formatPhotoMode(mode)?.isEmpty() == true) {
            Toast.makeText(
                context,
                R.string.TRANSLATION_NEWAPP_PICTURE_EMAIL_NOT_CONFIGURED,
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        val outputDirectory = this.requireContext().cacheDir
        outputDirectory?.let {
            val photoFile = MediaUtil.createTempImageFile(it)
            // Stores the capture file path in preferences. onActivityResult here reads only the
            // request code and result, not the file path.
            appPreferences.setPhotoPath(photoFile.toString())
            // The authority must match a FileProvider declared in the app manifest; otherwise
            // getUriForFile throws.
            val photoURI = FileProvider.getUriForFile(
                this.requireContext(),
                "ch.nornetor.motica.care.fprovider",
                photoFile
            )
            val intent = context?.let { MediaUtil.createCaptureIntent(it, photoFile) }
            // These codes must match the mapping in onActivityResult: 11 for Snooze, 12 for
            // Dismissal, 13 for Escalation.
            val requestCode = when (mode) {
                is AlarmAction.Snooze -> 11
                is AlarmAction.Dismissal -> 12
                is AlarmAction.Escalation -> 13
            }

            intent?.apply {
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val requireActivity = requireActivity()
                // Grants read and write access on the photo URI to every activity that can handle
                // the capture intent, so whichever camera app the user picks can write the image.
                val resInfoList = requireActivity.packageManager
                    .queryIntentActivities(this, PackageManager.MATCH_DEFAULT_ONLY)
                for (resolveInfo in resInfoList) {
                    val packageName = resolveInfo.activityInfo.packageName
                    requireActivity.grantUriPermission(
                        packageName,
                        photoURI,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                                Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }

                startActivityForResult(this, requestCode)
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun toggleFlashLight() {
        // Torch control through CameraManager needs API 23, so on older devices this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                if (torchCallback.torchOn) {
                    cameraManager.setTorchMode(cameraId, false)
                    handler.removeCallbacks(flashOffTask)
                } else {
                    cameraManager.setTorchMode(cameraId, true)
                    // Auto-off after 1000 * 60 * 2 = 120000 ms, that is two minutes. Switching the
                    // torch off by hand removes this pending task, so it cannot fire later.
                    handler.postDelayed(flashOffTask, 1000 * 60 * 2L)
                }
            } catch (e: CameraAccessException) {
                FileLogger.instance.logExceptions("[MainFragment::toggleFlashLight] couldn't toggle the torch (Already in use ?)${e.message}")
            } catch (e: Exception) {
                FileLogger.instance.logExceptions("[MainFragment::toggleFlashLight] couldn't toggle the phone light${e.message}")
            }
        }
    }

    /**
     * Opens or closes the action menu with animation, and rotates the "other" icon to match.
     */
    private fun toggleFabMenu() {
        val fabList = listOf(
            binding.fabLayout1.root,
            binding.fabLayout2.root,
            binding.fabLayout3.root,
            binding.fabLayout4.root,
            binding.fabLayout5.root,
            binding.fabLayout6.root
        )
        // Offsets grow by the gap between the first two margins for each visible item. For
        // example, margins of 60 and 110 give a step of 50, so visible items open to -60, -110,
        // -160 and so on. Hidden items are skipped, so there is no empty slot.
        var marginY = resources.getDimension(R.dimen.fab1_margin_anim)
        val deltaMarginY = resources.getDimension(R.dimen.fab2_margin_anim) -
                resources.getDimension(R.dimen.fab1_margin_anim)
        val icon = NavigationItemViewBinding.bind(binding.navigationOther)
        val viewPropertyAnimatorCompat = icon.navigationIcon.animate()
        if (fabOpen) {
            viewPropertyAnimatorCompat.rotation(0f)
            for (view in fabList) {
                if (view.visibility == View.VISIBLE) {
                    view.animate().translationY(marginY)
                    marginY += deltaMarginY
                }
            }
            // Hides the overlay only after the fade-out ends, so it stays visible while it fades.
            binding.darkenView.animate().alpha(0F).withEndAction {
                hideDarkenView()
            }
        } else {
            viewPropertyAnimatorCompat.rotationBy(45f)
            for (view in fabList) {
                if (view.visibility == View.VISIBLE) {
                    view.animate().translationY(-marginY)
                    marginY += deltaMarginY
                }
            }
            // Makes the overlay visible before the fade-in starts, so the alpha change can be
            // seen.
            binding.darkenView.animate().alpha(0.7F).withStartAction {
                showDarkenView()
            }
        }
        fabOpen = !fabOpen
    }

    /**
     * Connected cancels any pending banner and hides it. Limited shows the banner only if the
     * state lasts 100000 ms (100 s). Disconnected shows the banner at once. Limited does not hide
     * a banner that is already shown.
     */
    private fun observeConnectionState() {
        settingsRepository.getSettings().observe(viewLifecycleOwner) {
            when (it) {
                is ConnectionState.Connected -> {
                    cancelTimer()
                    binding.serverBannerConnectivity.visibility = View.GONE
                }
                is ConnectionState.Limited -> {
                    val text = getString(R.string.TRANSLATION_BANNER_CONNECTION_TROUBLE)
                    showBanner(text, 100000)
                }
                is ConnectionState.Disconnected -> {
                    cancelTimer()
                    val text = getString(R.string.TRANSLATION_BANNER_NO_CONNETION)
                    binding.serverBannerConnectivityTv.text = text
                    binding.serverBannerConnectivity.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Saves the latest licence status and type to preferences before deciding on a banner. Each
     * branch that shows a banner returns early. Any case that does not match falls through to
     * hideLicenceBanner at the end.
     */
    private fun observeLicenceState() {
        binding.serverBannerLicenceType.visibility = View.GONE

        viewModel.licenceState.observe(viewLifecycleOwner) { licenceState ->
            appPreferences.setFreezeStatus(licenceState.status)
            appPreferences.setLicenceStatus(licenceState.type)

            // Outside freeze mode, only the licence type matters. Inside it, the freeze status
            // comes first, and the type is checked only when the status is Valid.
            if (!appPreferences.isFreezeModeEnabled()) {
                when (licenceState.type) {

                    LicenceStatus.Demo -> {
                        showLicenceBanner(
                            R.color.blue,
                            R.string.TRANSLATION_NEWAPP_LICENCE_BANNER_DEMO,
                            null
                        )
                        return@observe
                    }
                    LicenceStatus.ApprovedStatus -> {
                        showLicenceBanner(
                            R.color.blue,
                            R.string.TRANSLATION_NEWAPP_LICENCE_BANNER_SETUP,
                            null
                        )
                        return@observe
                    }
                    LicenceStatus.LicenceStatusCategory -> {
                        showLicenceBanner(
                            R.color.red,
                            R.string.INVALID_LICENSE_TITLE,
                            R.string.INVALID_LICENSE_TEXT
                        )
                        return@observe
                    }
                    else -> Unit

                }

            } else {
                when (licenceState.status) {
                    FreezeStatus.Frozen -> {
                        showLicenceBanner(
                            R.color.red,
                            R.string.TRANSLATION_NEWAPP_LICENCE_BANNER_FROZEN,
                            null
                        )
                        return@observe
                    }
                    FreezeStatus.PreFreeze -> {
                        showLicenceBanner(
                            R.color.orange,
                            R.string.TRANSLATION_NEWAPP_LICENCE_BANNER_PREFREEZE,
                            null
                        )
                        return@observe
                    }
                    FreezeStatus.Stop -> {
                        showLicenceBanner(
                            R.color.red,
                            R.string.TRANSLATION_NEWAPP_LICENCE_BANNER_STOP,
                            null
                        )
                        return@observe
                    }
                    FreezeStatus.PhaseOut -> {
                        showLicenceBanner(
                            R.color.orange,
                            R.string.TRANSLATION_NEWAPP_LICENCE_BANNER_PHASE_OUT,
                            null
                        )
                        return@observe
                    }
                    // For example, in freeze mode with a Valid status and a PendingStatus type, no
                    // branch returns, so the banner is hidden.
                    FreezeStatus.Valid -> {
                        when (licenceState.type) {
                            LicenceStatus.PendingStatus -> Unit
                            LicenceStatus.ExpiredStatus -> Unit
                            LicenceStatus.Demo -> {
                                showLicenceBanner(
                                    R.color.blue,
                                    R.string.TRANSLATION_NEWAPP_LICENCE_BANNER_DEMO,
                                    null
                                )
                                return@observe
                            }
                            LicenceStatus.ApprovedStatus -> {
                                showLicenceBanner(
                                    R.color.blue,
                                    R.string.TRANSLATION_NEWAPP_LICENCE_BANNER_SETUP,
                                    null
                                )
                                return@observe
                            }
                            else -> Unit
                        }
                    }
                    FreezeStatus.ForcedFrozen -> {
                        showLicenceBanner(
                            R.color.red,
                            R.string.TRANSLATION_NEWAPP_LICENCE_BANNER_FORCED_FROZEN,
                            null
                        )
                        return@observe
                    }
                    else -> Unit

                }

            }
            hideLicenceBanner()
        }
    }

    /**
     * Handles only a successful return from the three photo captures. The request code turns back
     * into the AlarmAction that launchMailPicture used.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK &&
            (requestCode == 13 || requestCode == 12 || requestCode == 11)
        ) {
            val actionMode = when (requestCode) {
                11 -> AlarmAction.Snooze()
                12 -> AlarmAction.Dismissal()
                13 -> AlarmAction.Escalation()
                else -> null
            }

            if (actionMode != null) {
                val bundle = Bundle()
                bundle.putSerializable("mail_picture_mode", actionMode)
                val mailFragment = MailPictureFragment()
                mailFragment.arguments = bundle

                // Opens the mail screen in the full-screen container and adds it to the back
                // stack, so Back returns to this screen. A plain commit throws if the state has
                // already been saved.
                activity?.supportFragmentManager
                    ?.beginTransaction()
                    ?.replace(R.id.full_screen, mailFragment)?.addToBackStack(null)?.commit()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MainContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Wires the click listeners and the camera manager, fills in the action menu items and
     * navigation labels, and starts every observer. The alarm item is then clicked in code so the
     * screen opens on the alarm list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.navigationPhone.setOnClickListener(navigationClickListener)
        binding.navigationLocalisation.setOnClickListener(navigationClickListener)
        binding.navigationAlarm.setOnClickListener(navigationClickListener)
        binding.navigationAnnounce.setOnClickListener(navigationClickListener)
        binding.navigationOther.setOnClickListener(navigationClickListener)
        binding.darkenView.setOnClickListener(navigationClickListener)

        cameraManager = activity?.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        torchCallback = TorchStateCallback()
        cameraManager.registerTorchCallback(torchCallback, null)
        try {
            // Uses the first camera the system lists for the torch. On a device with no camera the
            // index throws, and cameraId stays empty.
            cameraId = cameraManager.cameraIdList[0]
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Shows or hides the first action item based on the right state. Because toggleFabMenu
        // skips hidden items, the remaining items close the gap.
        rightStateUseCase.getRightState(1228)
            .observe(viewLifecycleOwner) { hasRight ->
                val visibility = if (hasRight) View.VISIBLE else View.GONE
                binding.fabLayout1.root.visibility = visibility
            }

        binding.fabLayout1.fabText.text = getString(R.string.TRANSLATION_NEWAPP_PHOTO_WOUND)
        binding.fabLayout1.fabAction.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(), R.drawable.icon_photo_inverse
            )
        )
        // Items whose photo mode formats to an empty string are shown at half opacity. They can
        // still be tapped, and launchMailPicture then shows the not-configured toast.
        binding.fabLayout1.root.alpha = if (viewModel.formatPhotoMode(AlarmAction.Snooze())
                ?.isEmpty() == true
        ) 0.5F else 1F

        binding.fabLayout2.fabText.text = getString(R.string.TRANSLATION_NEWAPP_PHOTO_ANIMATION)
        binding.fabLayout2.fabAction.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(), R.drawable.icon_photo_inverse
            )
        )

        binding.fabLayout2.root.alpha = if (viewModel.formatPhotoMode(AlarmAction.Dismissal())
                ?.isEmpty() == true
        ) 0.5F else 1F

        binding.fabLayout3.fabText.text = getString(R.string.TRANSLATION_NEWAPP_PHOTO_TECHNICAL)
        binding.fabLayout3.fabAction.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(), R.drawable.icon_photo_inverse
            )
        )

        binding.fabLayout3.root.alpha = if (viewModel.formatPhotoMode(AlarmAction.Escalation())
                ?.isEmpty() == true
        ) 0.5F else 1F

        binding.fabLayout4.fabText.text = getString(R.string.TRANSLATION_NEWAPP_FLASH_LIGHT)
        binding.fabLayout4.fabAction.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(), R.drawable.icon_flashlight_inverse
            )
        )
        binding.fabLayout5.fabText.text = getString(R.string.TRANSLATION_NEWAPP_CHRONO)
        binding.fabLayout5.fabAction.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(), R.drawable.icon_stopwatch_inverse
            )
        )
        binding.fabLayout6.fabText.text = getString(R.string.TRANSLATION_NEWAPP_CARE_FILE)
        binding.fabLayout6.fabAction.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(), R.drawable.icon_care_folder_inverse
            )
        )
        binding.fabLayout1.root.setOnClickListener { onWoundPhotoClick() }
        binding.fabLayout2.root.setOnClickListener { onAnimationPhotoClick() }
        binding.fabLayout3.root.setOnClickListener { onTechnicalPhotoClick() }
        binding.fabLayout4.root.setOnClickListener { onFlashLightClick() }
        binding.fabLayout5.root.setOnClickListener { onStopwatchClick() }
        NavigationItemViewBinding.bind(binding.navigationPhone)
            .navigationTitle.text = getString(R.string.TRANSLATION_NEWAPP_TITLE_PHONE)
        NavigationItemViewBinding.bind(binding.navigationLocalisation)
            .navigationTitle.text = getString(R.string.TRANSLATION_NEWAPP_TITLE_LOCALISATION)
        NavigationItemViewBinding.bind(binding.navigationAnnounce)
            .navigationTitle.text = getString(R.string.TRANSLATION_NEWAPP_TITLE_ANNOUNCE)
        NavigationItemViewBinding.bind(binding.navigationOther)
            .navigationTitle.text = getString(R.string.TRANSLATION_NEWAPP_TITLE_OTHER)
        // Simulate navigation alarm tap on start
        binding.navigationAlarm.callOnClick()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            activity?.windowManager?.let {
                WallpaperUpdater(requireActivity(), it).updateWallpaper(appPreferences.isWallpaperEnabled())
            }
        }
        messageRepository.observeUnreadCount().observe(viewLifecycleOwner) { stats ->
            val (unreadCount, warningPriority) = stats
            // With unread messages, the badge shows the count and priority only if the message
            // list is not already open. A count of zero always hides the badge.
            if (unreadCount == 0) {
                binding.navigationAnnounce.hideLabel()
            } else {
                val messageFragment =
                    activity?.supportFragmentManager?.findFragmentByTag(MESSAGE_FRAGMENT_TAG)
                if (messageFragment == null) {
                    binding.navigationAnnounce.showLabel(
                        unreadCount.toString(),
                        warningPriority
                    )
                }
            }
        }

        alarmRepository.observeAlarms().observe(viewLifecycleOwner) { alarms ->
            val escalationLevel = alarms.maxByOrNull { it.escalationLevel }?.escalationLevel ?: -1
            val hasWarningPriority =
                alarms.any { it.priorityLevel == 3525 || it.priorityLevel == 3527 }
            binding.navigationAlarmIcon.setAlertIcon(hasWarningPriority, escalationLevel)
        }

        observeConnectionState()

        observeLicenceState()

        // Waits for the first layout pass so view widths are non-zero, then removes itself so the
        // sizing runs only once.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                equalizeLabelSizes()
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })


    }

    /**
     * Unregisters the torch callback and cancels the banner timer, so neither reaches the view
     * after it is destroyed.
     */
    override fun onDestroyView() {
        cameraManager.unregisterTorchCallback(torchCallback)
        cancelTimer()
        super.onDestroyView()
    }

    /**
     * The base class saves state only on SDK levels below 30. From 30 on, nothing is written to
     * the bundle here.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        if (Build.VERSION.SDK_INT < 30) super.onSaveInstanceState(outState)
    }

    /**
     * Called from TelephonyFragment. It fades the overlay out the same way closing the action menu
     * does.
     */
    override fun onContactsSelected() {
        binding.darkenView.animate().alpha(0F).withEndAction {
            hideDarkenView()
        }
    }

    /**
     * Fades the overlay in the same way opening the action menu does, but leaves fabOpen
     * unchanged.
     */
    override fun onConnectedSelected() {
        binding.darkenView.animate().alpha(0.7F).withStartAction {
            showDarkenView()
        }
    }

    override fun onJournalSelected() {

    }

    companion object {
        /**
         * Shared by the transaction that adds the message list and by the unread-count lookup.
         * Both must use this same value.
         */
        const val MESSAGE_FRAGMENT_TAG = "MESSAGE_FRAGMENT_TAG"
    }
}
