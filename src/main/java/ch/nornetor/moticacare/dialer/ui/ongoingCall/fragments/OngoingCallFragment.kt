/*
 * Runs the screen for an ongoing phone call, driven by an OngoingCallViewModel shared with the
 * host activity. onCreateView inflates the binding. onViewCreated then subscribes views to the
 * view model's LiveData for caller info, call state, second call, audio route, mute and hold, and
 * routes button taps back to view-model actions. The idle LiveData is observed for the whole
 * fragment lifetime and closes the activity. onResume closes it too when neither the call state
 * nor the pending call state holds a value. The dialpad and add-contact screens are pushed onto
 * the parent fragment manager's back stack, so Back returns here.
 */
package ch.nornetor.moticacare.dialer.ui.ongoingCall.fragments

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.telecom.Call
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import ch.nornetor.motica.care.R
import app.call.AddContactFragment
import app.call2.AudioRoute
import app.call2.BluetoothHelper
import app.contacts.CallerNameLookup
import app.ui.binding.OngoingCallsBinding
import app.ui.util.loadUrl
import app.search.FileLogger
import app.dialer.OnGoingContact
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import dialer.ongoingcall.viewmodel.OngoingCallViewModel

class OngoingCallFragment : Fragment() {

    /**
     * Scoped to the activity through Koin, so fragments of the same activity read and change the
     * same call state.
     */
    private val viewModel by activityViewModel<OngoingCallViewModel>()
    /**
     * Assigned in onCreateView. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: OngoingCallsBinding

    /**
     * Kept in a field so onDestroy can remove this exact instance. A false value is only logged,
     * and a true value closes the whole activity.
     */
    private val idleObserver = Observer<Boolean> {
        FileLogger.instance.logDialer("[OngoingCallFragment::isIdleObserver] isIdle : $it")
        if (it) {
            FileLogger.instance.logDialer("[OngoingCallFragment::isIdleObserver] calling finish, activity : $activity")
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = OngoingCallsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Pairs with observeForever in onViewCreated. Without this removal, the LiveData would
        // keep referencing the observer after the fragment is gone.
        viewModel.getIdle().removeObserver(idleObserver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Both values null means there is no call to show, for example when the screen is resumed
        // after the calls have ended, so the activity is closed instead of showing an empty
        // screen.
        if (viewModel.getCallState().value == null && viewModel.getPendingCallState().value == null) {
            FileLogger.instance.logDialer("[OngoingCallFragment::onResume] calling activity.finish, activity : $activity")
            activity?.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The transfer button is shown only when the general transfer flag is on, and that flag is
        // read once per view creation.
        binding.buttonTransfer.root.setVisibility(if (viewModel.transferEnabled.isGeneralEnabled) View.VISIBLE else View.GONE)


        FileLogger.instance.logDialer("[OngoingCallFragment::onViewCreated] before setting onCallStop click listener")
        binding.currentCallStop.setOnClickListener {
            onCallStopClicked(it)
        }
        viewModel.getCallStateInfo().observe(viewLifecycleOwner) {
            // Null values are ignored, so the last bound caller stays on screen.
            it?.let {
                bindPrimaryCallInfo(it)
            }
        }

        viewModel.getCallState().observe(viewLifecycleOwner) {
            FileLogger.instance.logDialer("[OngoingCallFragment] currentCall changed : ${it?.callState}")
            // Active and holding calls both start the chronometer. The flag set by
            // onCallStopClicked is consumed here once: it triggers setHold(false) and is then
            // cleared.
            if (it?.callState == Call.STATE_ACTIVE || it?.callState == Call.STATE_HOLDING) {
                if (viewModel.isSpeakerRequested) {
                    viewModel.setHold(false)
                    viewModel.isSpeakerRequested = false
                }
                // connectTimeMillis is wall-clock time but the chronometer counts in
                // elapsedRealtime, so the start is shifted into that timebase. Example: connected
                // at 1,000,000, now 1,030,000, elapsedRealtime 500,000 gives base 470,000, so the
                // display starts at 0:30.
                binding.ongoingCallChrono.base = it.call.details.connectTimeMillis - System.currentTimeMillis() + SystemClock.elapsedRealtime()
                binding.ongoingCallChrono.start()
            } else if (it?.callState == Call.STATE_DISCONNECTED) {
                // When the current call ends, resume the other call if it is on hold
                val newCall = viewModel.getPendingCallState().value
                // Only a pending call that is on hold is resumed. This resets the view model's
                // hold flag and also calls unhold on the telecom Call directly.
                if (newCall != null && newCall.callState == Call.STATE_HOLDING) {
                    viewModel.setHold(false)
                    viewModel.getPendingCallState().value?.call?.unhold()
                }
            }
            else {
                // Dialing, ringing, connecting or a null state freezes the chronometer at its
                // current value.
                binding.ongoingCallChrono.stop()
            }
        }

        viewModel.getCurrentCallInfo().observe(viewLifecycleOwner) {
            // A null value means there is no second call. The secondary panel is hidden and the
            // add-call and hold controls come back.
            if (it == null) {
                binding.currentCallIndicator.visibility = View.GONE
                binding.secondaryCallLayout.visibility = View.GONE
                binding.layoutAddCall.visibility = View.VISIBLE
                binding.layoutHold.visibility = View.VISIBLE
            } else {
                // With a second call shown, add-call and hold are hidden. bindSecondaryCallInfo
                // makes the secondary panel visible again.
                binding.currentCallIndicator.visibility = View.VISIBLE
                binding.layoutAddCall.visibility = View.GONE
                binding.layoutHold.visibility = View.GONE
                bindSecondaryCallInfo(it)
            }
        }

        // Unlike the other observers, this one is not bound to viewLifecycleOwner, so a call that
        // ends while the screen is stopped still finishes it (and removes the overlay). It is
        // removed in onDestroy; adding the same observer again is a no-op.
        viewModel.getIdle().observeForever(idleObserver)

        context?.let {
            // The Bluetooth control is shown only with the permission and only while the supported
            // routes include BLUETOOTH. Without the permission it stays hidden for this view.
            if (viewModel.hasBluetoothPermission(it)) {
                viewModel.getSupportedAudioRoutes().observe(viewLifecycleOwner) { audioRoutes ->
                    val hasBluetooth = audioRoutes.contains(AudioRoute.BLUETOOTH)
                    binding.layoutIncallBluetooth.visibility =  if (hasBluetooth) View.VISIBLE else View.GONE
                }
            } else {
                binding.layoutIncallBluetooth.visibility = View.GONE
            }
        }
        // API 29 and above track the full audio route. Older versions only observe the
        // speakerphone flag.
        if (Build.VERSION.SDK_INT > 28) {
            viewModel.getAudioRoute().observe(viewLifecycleOwner) { audioRoute ->
                context?.let { ctx ->
                if (viewModel.hasBluetoothPermission(ctx)) {
                    // Shows the name of the connected bluetooth device
                    BluetoothHelper.requestHeadsetProxy(ctx, object : BluetoothProfile.ServiceListener {
                        // A new headset proxy is requested on every route change. With several
                        // connected devices the subtext ends up showing the last one in the list.
                        override fun onServiceConnected(profile: Int, proxy: BluetoothProfile?) {
                            proxy?.apply {
                                connectedDevices?.let { devices ->
                                    for (device: BluetoothDevice in devices) {
                                        binding.subtextIncallBluetooth.text = device.name
                                    }
                                }
                            }
                        }
                        // Restores the default Bluetooth subtext when the headset service goes
                        // away.
                        override fun onServiceDisconnected(profile: Int) {
                            binding.subtextIncallBluetooth.text = ctx.getString(R.string.TRANSLATION_NEWAPP_DIALER_BLUETOOTH_SUBTEXT)
                        }
                    })
                }
                }
                // The listener is replaced on each emission so it toggles from the latest route.
                // Bluetooth goes to earpiece, and any other route, speaker included, goes to
                // Bluetooth.
                binding.buttonInCallBluetooth.setOnClickListener { viewModel.setAudioRoute2(if (audioRoute == AudioRoute.BLUETOOTH) AudioRoute.EARPIECE else AudioRoute.BLUETOOTH) }

                // The active route's button is drawn at full opacity and the others are dimmed to
                // 0.3.
                when (audioRoute) {
                    AudioRoute.SPEAKER -> {
                        binding.buttonSpeaker.alpha = 1f
                        binding.buttonInCallBluetooth.alpha = 0.3f
                    }
                    AudioRoute.BLUETOOTH -> {
                        binding.buttonSpeaker.alpha = 0.3f
                        binding.buttonInCallBluetooth.alpha = 1f
                    }
                    else -> {
                        binding.buttonSpeaker.alpha = 0.3f
                        binding.buttonInCallBluetooth.alpha = 0.3f
                    }
                }
            }
        } else {
            viewModel.getSpeakerphoneOn().observe(viewLifecycleOwner) {
                binding.buttonSpeaker.alpha =  if (it) 1f else 0.3f
            }
        }

        viewModel.getMicrophoneMuted().observe(viewLifecycleOwner) {
            // Same convention for mute and hold: full opacity when on, 0.3 when off.
            binding.buttonMuteMic.alpha = if(it) 1f else 0.3f
        }

        viewModel.getOnHold().observe(viewLifecycleOwner) {
            binding.buttonHold.alpha = if(it) 1f else 0.3f
        }

        binding.buttonSpeaker.setOnClickListener { viewModel.toggleSpeaker() }
        binding.buttonMuteMic.setOnClickListener { viewModel.toggleMicrophone() }
        binding.layoutDialpad.setOnClickListener { onDialpadClicked(it) }
        binding.layoutAddCall.setOnClickListener { onAddContactClicked(it) }
        // The hold layout's handler is named onKeypadClicked, but it toggles hold.
        binding.layoutHold.setOnClickListener { onKeypadClicked(it) }

        binding.buttonTransfer.image.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.action_phone_transfert, null))
        binding.buttonTransfer.title.text = getString(R.string.TRANSLATION_NEWAPP_DIALER_UI_TRANSFER_SUBTEXT)
        binding.buttonTransfer.root.setOnClickListener { onTransferClicked(it) }
        binding.buttonSwap.image.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.action_phone_swap, null))
        binding.buttonSwap.title.text = getString(R.string.TRANSLATION_NEWAPP_DIALER_UI_SWAP_SUBTEXT)
        binding.buttonSwap.root.setOnClickListener { onSwapClicked(it) }
    }

    private fun bindPrimaryCallInfo(contact: OnGoingContact) {
        // The name line shows the contact name only when it exists and differs from the number.
        // Otherwise it shows a looked-up display name, falling back to the raw number, and the
        // number line is left blank.
        if (contact.name != null && contact.name != contact.phoneNumber) {
            binding.currentCallCallerNameTv.text = contact.name
            binding.currentCallCallerNumberTv.text = contact.phoneNumber
        } else {
            binding.currentCallCallerNameTv.text = CallerNameLookup.lookupDisplayName(context, contact.phoneNumber) ?: contact.phoneNumber
            binding.currentCallCallerNumberTv.text = ""
        }

        // A null picture leaves the image untouched. An empty one shows the default icon.
        // Otherwise the tint is cleared so the loaded photo is not recolored.
        contact.picture?.let {
            if (it.isEmpty()) {
                binding.currentCallImagePlaceholder.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.default_user_icon))
            } else {
                binding.currentCallImagePlaceholder.imageTintList = null
                binding.currentCallImagePlaceholder.loadUrl(it)
            }
        }
    }

    private fun bindSecondaryCallInfo(contact: OnGoingContact) {
        // Needed because the currentCallInfo observer hides this panel whenever the value becomes
        // null.
        binding.secondaryCallLayout.visibility = View.VISIBLE
        
        if (contact.name != null && contact.name != contact.phoneNumber) {
            binding.secondCallCallerNameTv.text = contact.name
            binding.secondCallCallerNumberTv.text = contact.phoneNumber
        } else {
            binding.secondCallCallerNameTv.text = CallerNameLookup.lookupDisplayName(context, contact.phoneNumber) ?: contact.phoneNumber
            binding.secondCallCallerNumberTv.text = ""
        }

        contact.picture?.let {
            if (it.isEmpty()) {
                binding.secondCallImagePlaceholder.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.default_user_icon)
                )
            } else {
                binding.secondCallImagePlaceholder.imageTintList = null
                binding.secondCallImagePlaceholder.loadUrl(it)
            }
        }
    }

    private fun onCallStopClicked(view: View) {
        FileLogger.instance.logDialer("[OngoingCallFragment::onViewCreated] setting onCallStop click listener")
        // This raises the speaker flag when a second call is shown at the time of the tap. The
        // callState observer consumes that flag when the remaining call becomes active.
        viewModel.getCurrentCallInfo().value.let {
            // Only set while a second call is on screen, so ending a lone call never raises the
            // flag.
            if (it != null) {
                viewModel.isSpeakerRequested = true
            }
        }
        FileLogger.instance.logDialer("[OngoingCallFragment::onCallStopClickListener] calling viewModel.stopCall()")
        viewModel.stopCall()
    }

    private fun onTransferClicked(view: View) {
        // Does nothing when the fragment is not attached to an activity.
        activity?.let {
            viewModel.startConference(it)
        }
    }

    private fun onSwapClicked(view: View) {
        viewModel.swapCalls()
    }

    private fun onDialpadClicked(view: View) {
        showDialpad(true)
    }

    private fun onAddContactClicked(view: View) {
        // When the feature check fails, no screen is opened and a not-connected toast is shown
        // instead.
        if(viewModel.isFeatureEnabled()) {
            parentFragmentManager
                .beginTransaction()
                .apply {
                    // Hold and auto-answer are set while the transaction is being built, before
                    // the add-contact screen is committed.
                    viewModel.setHold(true)
                    viewModel.setAutoAnswer(true)
                    val addContactFragment = AddContactFragment().apply {
                        arguments = Bundle().apply {
                            // Tells AddContactFragment to open with its search shown.
                            putBoolean("ADD_CONTACT_FRAGMENT_DISPLAY_SEARCH", true)
                        }
                    }
                    add(R.id.call_main_frame, addContactFragment, "TAG_FRAGMENT_ADD_CONTACT")
                    // Back-stack entry, so pressing Back pops the add-contact screen and returns
                    // to this call screen.
                    addToBackStack("TAG_FRAGMENT_ADD_CONTACT")
                    commit()
                }
        } else {
            Toast.makeText( context,getString(R.string.TRANSLATION_NEWAPP_DIALER_NOT_CONNECTED), Toast.LENGTH_SHORT).show()
        }
    }

    private fun onKeypadClicked(view: View) {
        viewModel.toggleHold()
    }

    private fun showDialpad(inCallMode: Boolean) {

        val newDialpadFragment = NewDialpadFragment()

        // Set on every dialpad open, whether or not in-call mode is used.
        viewModel.swapPending = true

        if (inCallMode) {
            newDialpadFragment.arguments = Bundle().apply {
                putBoolean("IN_CALL_MODE", true)
            }
            // Only in-call mode wires key events to DTMF, sending each key's unicode character as
            // the tone.
            newDialpadFragment.setListener(object : NewDialpadFragment.OnKeyListener {
                override fun onKey(keyCode: Int, event: KeyEvent) {
                    viewModel.sendDtmf(event.unicodeChar.toChar())
                }
            })
        }

        parentFragmentManager
            .beginTransaction()
            .apply {
                // The in-call dialpad fills the dialpad_layout container. Otherwise it replaces
                // the main call frame. Both go on the back stack under the same tag.
                replace(if (inCallMode) R.id.dialpad_layout else R.id.call_main_frame, newDialpadFragment, "TAG_FRAGMENT_DIALPAD")
                addToBackStack("TAG_FRAGMENT_DIALPAD")
                commit()
            }
    }
}
