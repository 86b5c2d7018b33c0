/*
 * Shows the screen for an outgoing call while it is being placed, driven by an
 * OngoingCallViewModel that it shares with its host activity. onViewCreated sets up LiveData
 * observers: caller details go through bindCallInfo, audio route, speaker and mute states set
 * button alpha, and the call state code decides when to leave. Button clicks pass to the view
 * model (stop, mute, speaker, audio route) or open NewDialpadFragment, whose key presses are sent
 * as DTMF tones. The screen pops itself off the activity's back stack when the call is rejected or
 * when the state code becomes 4 or 7. If the dialpad is open, it is popped first.
 */
package ch.nornetor.moticacare.dialer.ui.ongoingCall.fragments

import android.bluetooth.BluetoothProfile
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.call2.AudioRoute
import app.call2.BluetoothHelper
import app.contacts.CallerNameLookup
import app.dialer.OnGoingContact
import app.search.FileLogger
import app.ui.binding.OutgoingCallBinding
import app.ui.util.loadUrl
import ch.nornetor.motica.care.R
import dialer.ongoingcall.viewmodel.OngoingCallViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnNewOutgoingCallFragment : Fragment() {
    /**
     * ownerProducer scopes the view model to the activity, so fragments of the same activity that
     * request it this way get one shared instance and call state.
     */
    private val viewModel by viewModel<OngoingCallViewModel>(ownerProducer = {
        requireActivity()
    })

    /**
     * Assigned in onCreateView. Reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: OutgoingCallBinding

    /**
     * Tells the view model to stop the call before this screen is removed from the activity's back
     * stack.
     */
    private fun onBackButtonClick(view: View) {
        viewModel.stopCall()
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun onAudioRouteClick(view: View) {
        viewModel.toggleSpeaker()
    }


    private fun onMuteClick(view: View) {
        viewModel.toggleMicrophone()
    }

    private fun onDialpadClick(view: View) {
        showDialpad(true)
    }

    /**
     * Replaces the dialpad container with a new NewDialpadFragment and adds it to the back stack
     * under "TAG_FRAGMENT_DIALPAD". The state-code observer looks up that tag to pop it.
     */
    private fun showDialpad(inCallMode: Boolean) {
        val fragment = NewDialpadFragment()
        val bundle = Bundle()
        bundle.putBoolean("IN_CALL_MODE", true)
        fragment.arguments = bundle
        fragment.setListener(object : NewDialpadFragment.OnKeyListener {
            override fun onKey(keyCode: Int, event: KeyEvent) {
                viewModel.sendDtmf(event.unicodeChar.toChar())
            }
        })


        parentFragmentManager.beginTransaction()
            .replace(R.id.new_ongoing_dialpad_layout, fragment, "TAG_FRAGMENT_DIALPAD")
            .addToBackStack("TAG_FRAGMENT_DIALPAD")
            .commit()
    }


    private fun onCallInfoChanged(info: OnGoingContact) {
        bindCallInfo(info)
    }

    private fun bindCallInfo(info: OnGoingContact) {
        // Without a distinct name, look the number up and show the result (or the number) as the name.
        if (info.name != null && info.name != info.phoneNumber) {
            binding.callerNameTv.text = info.name
            binding.callerNumberTv.text = info.phoneNumber
        } else {
            val lookupName =
                CallerNameLookup.lookupDisplayName(context, info.phoneNumber)

            binding.callerNameTv.text = lookupName ?: info.phoneNumber
            binding.callerNumberTv.text = ""
        }
        // A null picture leaves the current image unchanged. An empty one sets the default user
        // icon. Any other value is loaded as a URL.
        info.picture?.let {
            if (it.isEmpty()) {
                binding.imagePlaceholder.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.default_user_icon
                    )
                )
            } else {
                // Clears the tint so a loaded photo shows in its own colours rather than tinted
                // like the placeholder.
                binding.imagePlaceholder.imageTintList = null
                binding.imagePlaceholder.loadUrl(it.toString())
            }
        }
    }


    private fun onSpeakerClick(view: View) {
        viewModel.toggleSpeaker()
    }

    /**
     * Switches between two routes only. From BLUETOOTH it goes to EARPIECE. From any other route,
     * including SPEAKER or null, it goes to BLUETOOTH.
     */
    private fun onBluetoothClick(currentAudioRoute: AudioRoute?, view: View) {
        val newAudioRoute =
            if (currentAudioRoute == AudioRoute.BLUETOOTH) AudioRoute.EARPIECE else AudioRoute.BLUETOOTH
        viewModel.setAudioRoute2(newAudioRoute)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = OutgoingCallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On API levels above 28 with Bluetooth permission, each audio route change requests a
        // headset proxy to label the connected device and rebinds the Bluetooth button with the
        // current route. Otherwise the Bluetooth row is hidden and the speaker and mute states are
        // observed directly.
        context?.let { appContext ->
            if (Build.VERSION.SDK_INT > 28 && viewModel.hasBluetoothPermission(appContext)) {
                viewModel.getAudioRoute().observe(viewLifecycleOwner) {
                    context?.let { routeContext ->
                        BluetoothHelper.requestHeadsetProxy(routeContext, object : BluetoothProfile.ServiceListener{
                            override fun onServiceConnected(profile: Int,proxy: BluetoothProfile?) {
                                // When several devices are connected, each one overwrites the
                                // label, so the last device in the list is shown.
                                proxy?.connectedDevices?.forEach { device ->
                                    binding.textNewOutgoingBluetooth.text = device.name
                                }
                            }

                            // When the headset service drops, the label goes back to the generic
                            // Bluetooth subtext.
                            override fun onServiceDisconnected(profile: Int) {
                                binding.textNewOutgoingBluetooth.text = routeContext.getString(R.string.TRANSLATION_NEWAPP_DIALER_BLUETOOTH_SUBTEXT)
                            }

                        })
                    }

                    // BLUETOOTH
                    binding.buttonNewOutgoingBluetooth.setOnClickListener { view -> onBluetoothClick(it, view) }


                    // Full alpha marks the active route and 0.3 dims the others. EARPIECE, null or
                    // any other route dims both the speaker and Bluetooth buttons.
                    when (it) {
                        AudioRoute.BLUETOOTH -> {
                            binding.buttonSpeaker.alpha = 0.3f
                            binding.buttonNewOutgoingBluetooth.alpha = 1.0f
                        }
                        AudioRoute.SPEAKER -> {
                            binding.buttonSpeaker.alpha = 1.0f
                            binding.buttonNewOutgoingBluetooth.alpha = 0.3f
                        }
                        else -> {
                            binding.buttonSpeaker.alpha = 0.3f
                            binding.buttonNewOutgoingBluetooth.alpha = 0.3f
                        }
                    }
                }
            } else {
                // HIDDEN FUNCTIONALITIES
                binding.layoutNewOutgoingBluetooth.visibility = View.GONE

                viewModel.getSpeakerphoneOn().observe(viewLifecycleOwner) {
                    binding.buttonSpeaker.alpha = if (it) 1.0f else 0.3f
                }

                viewModel.getMicrophoneMuted().observe(viewLifecycleOwner) {
                    binding.buttonMuteMic.alpha = if (it) 1.0f else 0.3f
                }

            }
        }
        // This runs after the block above and sets the row's visibility from the supported routes
        // whenever the API level is above 28 and the permission is held.
        context?.let { appContext ->
            if (Build.VERSION.SDK_INT > 28 && viewModel.hasBluetoothPermission(appContext)) {
                viewModel.getSupportedAudioRoutes().observe(viewLifecycleOwner) {
                    binding.layoutNewOutgoingBluetooth.visibility = if (it.contains(AudioRoute.BLUETOOTH)) View.VISIBLE else View.GONE
                }
            } else {
                binding.layoutNewOutgoingBluetooth.visibility = View.GONE
            }
        }

        // The mute button is at full alpha while the microphone is muted and at 0.3 when it is
        // not.
        viewModel.getMicrophoneMuted().observe(viewLifecycleOwner) {
            binding.buttonMuteMic.alpha = if (it) 1.0f else 0.3f
        }
        // SPEAKER
        binding.buttonSpeaker.setImageResource(R.drawable.action_speaker_on)
        binding.textSpeaker.text = context?.getText(R.string.TRANSLATION_NEWAPP_DIALER_UI_SPEAKER_SUBTEXT)
        binding.buttonSpeaker.setOnClickListener { onSpeakerClick(it) }

        // Null call info is ignored, so the last caller details shown stay on screen.
        viewModel.getCallStateInfo().observe(viewLifecycleOwner) { callInfo ->
            if (callInfo != null) {
                onCallInfoChanged(callInfo)
            }
        }
        binding.newOutgoingCallReject.setOnClickListener(this::onBackButtonClick)
        // Every state code is logged. Only 4 and 7 close the screen, and 4 also turns on
        // communication mode before leaving.
        viewModel.getCallStateCode().observe(viewLifecycleOwner) { statusCode ->

            FileLogger.instance.logComm("[OnNewOutgoingCall] New status : " + statusCode)
            if (statusCode == 4 || statusCode == 7) {
                if (statusCode == 4) {
                    viewModel.enableCommunicationMode()
                }
                // When open, the dialpad is its own back stack entry above this screen. It is
                // popped first so that the second pop removes this fragment.
                val fragment = activity?.supportFragmentManager?.findFragmentByTag("TAG_FRAGMENT_DIALPAD")
                if (fragment != null) {
                    activity?.supportFragmentManager?.popBackStack()
                }
                activity?.supportFragmentManager?.popBackStack()
            }
        }
        // A view holds only one click listener, so this replaces the speaker listener set earlier.
        // Both handlers call toggleSpeaker.
        binding.buttonSpeaker.setOnClickListener(this::onAudioRouteClick)
        binding.buttonMuteMic.setOnClickListener(this::onMuteClick)

        // Speaker alpha follows the speakerphone state: 1.0 when it is on and 0.3 when it is off.
        viewModel.getSpeakerphoneOn().observe(viewLifecycleOwner) {
            binding.buttonSpeaker.alpha = if (it) 1.0f else 0.3f
        }

        viewModel.getMicrophoneMuted().observe(viewLifecycleOwner) {
            binding.buttonMuteMic.alpha = if (it) 1.0f else 0.3f
        }
        binding.layoutDialpad.setOnClickListener(this::onDialpadClick)
    }

}
