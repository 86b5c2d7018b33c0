/*
 * Tracks at most two telecom calls, a current one and a pending one that a newer call displaced,
 * and exposes them to the UI as LiveData. addCall moves any current call to the pending slot,
 * stores the new call and registers a callback. That callback copies each state change into the
 * current entry and, on disconnect, calls removeCall, which promotes the pending call, closes its
 * server record and restores the audio mode once no call is left. Server-side communications are
 * opened, closed and transferred through the use cases in viewModelScope, mostly only when the
 * feature preference is enabled. Microphone, speaker, hold, routes and, below API O, a proximity
 * wake lock go through AudioManager and CallService. Route changes arrive through the
 * CallAudioStateNotifier listener registered in init.
 */
package dialer.ongoingcall.viewmodel

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.DisconnectCause
import android.telecom.VideoProfile
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.call2.AudioRoute
import app.call2.DialerHelper
import app.core.Status
import app.dialer.DialerCommunication
import app.dialer.OnGoingContact
import app.model.Communication
import app.model.RoleType
import app.repository.AppPreferences
import app.repository.DeviceRepository
import app.search.FileLogger
import app.usecase3.CallAvailability
import app.usecase3.CommunicationPairUseCase
import app.usecase3.ContactableByPhoneLookup
import app.usecase3.StartCall
import app.usecase3.UpdateCallStatus
import call.audio.CallAudioStateNotifier
import ch.nornetor.moticacare.dialer.service.CallService
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import settings.GeneralSettingGate

/**
 * Registers itself with the audio notifier at construction and stays registered for its whole
 * lifetime in the shown code.
 */
class OngoingCallViewModel(
    private val context: Context,
    val preferencesRepository: AppPreferences,
    val getContactableByPhone: ContactableByPhoneLookup,
    val openCommunicationUseCase: StartCall,
    val closeCommunicationUseCase: UpdateCallStatus,
    val closeAllCommunicationsUseCase: CallAvailability,
    val transferCommunicationsUseCase: CommunicationPairUseCase,
    private val enumRepository: DeviceRepository,
    val transferEnabled: GeneralSettingGate,
    audioInteractor: CallAudioStateNotifier
) : ViewModel(), CallAudioStateNotifier.Listener {

    /**
     * Created lazily, and only below API O, in enableCommunicationMode. The same instance is
     * reused for later calls and is released in endCallState once no current call remains.
     */
    private var wakeLock: PowerManager.WakeLock? = null

    // Flags for call status
    var isDialing: Boolean = false
    /**
     * Set by startConference just before the conference intent starts. While it is set, removeCall
     * does not toggle hold on the promoted call. It is cleared only when a pending call is
     * promoted.
     */
    private var transferPending: Boolean = false
    var swapPending: Boolean = false

    //to manage call flow
    private var rejected = false
    /**
     * Set only through setAutoAnswer. Like rejected above, it stops removeCall from toggling hold
     * on a promoted call, and it is cleared at the same point as transferPending.
     */
    private var autoAnswer = false
    var isSpeakerRequested: Boolean = false

    // Call information
    private val currentCallState = MutableLiveData<DialerCommunication?>()
    /**
     * Receives the current entry when addCall brings in another call. A third call therefore
     * replaces the older pending entry, and that call is no longer tracked.
     */
    private var pendingCallState = MutableLiveData<DialerCommunication?>()

    /**
     * Starts false and is set to true only in endCallState. Nothing in this class sets it back to
     * false.
     */
    private val isIdle = MutableLiveData(false)


    /**
     * Snapshot read once at construction, null when no CallService instance exists yet. It only
     * seeds the initial audioRoute value.
     */
    private val callAudioState = CallService.getInstance()?.callAudioState
    private val microphoneMuted = MutableLiveData(false)
    private val speakerphoneOn = MutableLiveData(false)
    private val onHold = MutableLiveData(false)
    // audio route management
    private val audioRoute = MutableLiveData(AudioRoute.fromRoute(callAudioState?.route))
    /**
     * Holds no value until updateAudioRoutes runs for the first time, from init or from the
     * listener.
     */
    private val supportedAudioRoutes = MutableLiveData<Set<AudioRoute>>()

    /**
     * One instance is registered per call in addCall, so callbacks from either call reach this
     * view model. The state is recorded first and removal happens second, so a disconnected
     * current entry briefly shows STATE_DISCONNECTED before the pending call replaces it.
     */
    inner class CallCallback : Call.Callback() {
        override fun onStateChanged(call: Call?, state: Int) {
            super.onStateChanged(call, state)
            FileLogger.instance.logComm(
                "Call state changed : ${getCallNumber(call)} New state : $state"
            )
            call?.let {
                callStateChanged(it, state)
            }

            if (state == Call.STATE_DISCONNECTED && call != null) {
                removeCall(call)
            }
        }
    }


    /**
     * Seeds routes from the service's current audio state if one exists, then relies on the
     * notifier for every later change.
     */
    init {
        CallService.getInstance()?.callAudioState?.let { updateAudioRoutes(it) }
        audioInteractor.addListener(this)
    }

    /**
     * Uses postValue inside updateAudioRoutes, so the notifier may call this from any thread.
     */
    override fun onAudioStateChanged(audioState: CallAudioState) {
        updateAudioRoutes(audioState)
    }


    fun setAutoAnswer(aa: Boolean) {
        autoAnswer = aa
    }

    fun isAutoAnswer(): Boolean = autoAnswer

    /**
     * The same preference gates openCommunication, closeCommunication and transferCommunications.
     */
    fun isFeatureEnabled(): Boolean = preferencesRepository.isFeatureEnabled()

    // Enable communication mode
    fun enableCommunicationMode() {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Puts the device audio into call mode. endCallState sets MODE_NORMAL again only after the
        // last tracked call is gone.
        audioManager.mode = AudioManager.MODE_IN_CALL


        //TODO special case, move to its own usecase/repository
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // The lock is built once. acquireWakeLock skips acquiring when the lock is already
            // held, so answering a second call does not acquire it twice.
            if (wakeLock == null) {
                val powerManager =
                    context.getSystemService(Context.POWER_SERVICE) as PowerManager
                wakeLock = powerManager.newWakeLock(
                    PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                    "ViewModel:OngoingCallViewModel"
                )
            }
            acquireWakeLock()
        }
    }

    // Add a new call
    fun addCall(call: Call, incoming: Boolean) {
        FileLogger.instance.logComm("New call added : ${call.details?.handle?.schemeSpecificPart}")
        // setValue requires the main thread, so addCall, and everything that writes these LiveData
        // fields, must run there.
        if (currentCallState.value != null) {
            pendingCallState.value = currentCallState.value
        }
        // Temporary open communication
        getCallNumber(call)?.apply {
            // The lookup runs on IO, but its result is applied in a Main block that cannot run
            // before addCall returns. By then currentCallState already holds this call.
            openTempCommunication(this)
        }
        currentCallState.value = DialerCommunication(call = call, callState = call.state)
        // Starts the server request in the background. Its result is later matched against
        // whichever slot still holds this Call.
        openCommunication(call, incoming)
        // Registered after the entry is stored, so the first state change finds this call as
        // current.
        call.registerCallback(CallCallback())


    }


    // Answer the current call
    fun answerCall() {
        currentCallState.value?.apply {
            // Acts only on the current entry. A ringing call in the pending slot is not answered
            // here.
            call?.answer(VideoProfile.STATE_AUDIO_ONLY)
            enableCommunicationMode()
        }

    }


    fun rejectCall() {
        // The flag is set before reject, so the removeCall that follows the disconnect callback
        // sees it and skips the hold toggle. removeCall then clears it.
        rejected = true
        currentCallState.value?.call?.reject(false, null)
    }

    // Terminate all calls
    @OptIn(DelicateCoroutinesApi::class)
    fun terminateAllCalls() {
        currentCallState.value?.apply {
            // Only requests disconnection. The slots are emptied later, when each call's callback
            // reports STATE_DISCONNECTED.
            call?.disconnect()
        }
        pendingCallState.value?.apply {
            call?.disconnect()
        }

        // Close communication on the server
        GlobalScope.launch {
            // Runs in GlobalScope, so it is not cancelled with viewModelScope. Unlike the other
            // server calls, it runs whether or not the feature preference is enabled.
            val resource = closeAllCommunicationsUseCase.checkCallAvailability()
            if (resource.status == Status.ERROR) {
                FileLogger.instance.logConnectivity("[ERROR] Can't close open comms")
            }

        }
    }

    fun stopCall() {
        FileLogger.instance.logDialer("[OngoingCallViewModel::stopCall] stopping call ${currentCallState.value?.call?.details?.handle}")
        // Affects the current call only. A pending call stays where it is until its own removal.
        currentCallState.value?.call?.disconnect()
    }

    // Swap between current and pending calls
    fun swapCalls() {
        // Does nothing unless both slots are filled.
        if (currentCallState.value != null && pendingCallState.value != null) {
            val tempCall = pendingCallState.value
            pendingCallState.value = currentCallState.value
            currentCallState.value = tempCall
            // Only the newly current call is unheld. The call moved to pending keeps whatever
            // telecom state it had.
            currentCallState.value?.call?.unhold()


        }
    }

    // Toggle microphone state
    fun toggleMicrophone() {
        val audioManager =
            context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val muted = audioManager.isMicrophoneMute
        // The value is read back from AudioManager after it is set, so the LiveData reflects the
        // device state rather than the request.
        audioManager.isMicrophoneMute = !muted
        microphoneMuted.postValue(audioManager.isMicrophoneMute)

    }

    // Toggle speaker state
    fun toggleSpeaker() {
        val audioManager =
            context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val speakerOn = audioManager.isSpeakerphoneOn

        // Above API P the route changes through the telecom service, and the LiveData is posted
        // with the expected value instead of being read back. For example, speaker off gives
        // ROUTE_SPEAKER and posts true. Older versions flip AudioManager directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            val audioRoute =
                if (speakerOn) CallAudioState.ROUTE_WIRED_OR_EARPIECE else CallAudioState.ROUTE_SPEAKER
            CallService.getInstance().setAudioRoute(audioRoute)
            speakerphoneOn.postValue(!speakerOn)
        } else {
            audioManager.isSpeakerphoneOn = !audioManager.isSpeakerphoneOn
            speakerphoneOn.postValue(audioManager.isSpeakerphoneOn)
        }
    }

    fun setAudioRoute2(audioRoute: AudioRoute) {
        // Only requests the change. audioRoute is updated when the resulting state reaches
        // onAudioStateChanged.
        CallService.getInstance().setAudioRoute(audioRoute.route)

    }

    fun setHold(hold: Boolean) {
        // Posts the requested hold state at once, without waiting for the call to report
        // STATE_HOLDING.
        currentCallState.value?.apply {
            if (hold) {
                call?.hold()
                onHold.postValue(true)
            } else {
                call?.unhold()
                onHold.postValue(false)
            }
        }
    }

    // Toggle call hold state
    fun toggleHold() {
        currentCallState.value?.apply {
            // Decides from the live telecom state, not from onHold. STATE_HOLDING leads to unhold
            // and posts false. Any other state, including dialing or ringing, leads to hold and
            // posts true.
            if (call?.state == Call.STATE_HOLDING) {
                call?.unhold()
                onHold.postValue(false)
            } else {
                call?.hold()
                onHold.postValue(true)
            }
        }
    }

    // Send DTMF tone
    fun sendDtmf(character: Char) {
        currentCallState.value?.apply {
            // Start and stop are sent back to back, so each character produces one short tone.
            call?.playDtmfTone(character)
            call?.stopDtmfTone()
        }
    }


    // Get call number from Call object
    private fun getCallNumber(call: Call?): String? {
        // Returns null when the call, its details or its handle is null. A handle of tel:123 gives
        // 123.
        return call?.details?.handle?.schemeSpecificPart
    }

    fun hasBluetoothPermission(context: Context): Boolean {
        // BLUETOOTH_CONNECT is a runtime permission only from API S, so older versions return true
        // without checking.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            true
        } else {
            ContextCompat.checkSelfPermission(
                context, Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun updateAudioRoutes(audioState: CallAudioState) {
        audioRoute.postValue(AudioRoute.fromRoute(audioState.route))

        val operationalMask = audioState.supportedRouteMask
        // Keeps each route whose bits are all set in the mask. With mask 9, route 8 passes because
        // 9 and 8 equal 8, while route 2 fails because 9 and 2 equal 0.
        val supportedDevices = AudioRoute.values().filter { (operationalMask and it.route) == it.route }.toSet()
        supportedAudioRoutes.postValue(supportedDevices)
    }

    private fun openCommunication(call: Call, incoming: Boolean) {

        // When the preference is off, no server record is opened, and the call can only get a
        // temporary communication from the contact lookup.
        if (preferencesRepository.isFeatureEnabled()) {

            viewModelScope.launch {

                try {
                    val resource = openCommunicationUseCase
                        .startCall(
                            getCallNumber(call),
                            incoming
                        )

                    // Failed results are dropped without a log entry. Only exceptions are logged.
                    if (resource.status == Status.SUCCESS) {
                        val newtState = resource.data
                        val newCurrentCall = currentCallState.value
                        val pendingCall = pendingCallState.value
                        // Compares Call objects, whereas callStateChanged and removeCall compare
                        // handles.
                        if (newCurrentCall != null && newCurrentCall.call == call) {
                            // The server result is copied onto the call that made the request,
                            // whether it is current or pending. It is dropped if that call is gone.
                            currentCallState.value = newCurrentCall.copy(communication = newtState)
                        } else if (pendingCall != null && pendingCall.call == call) {
                            pendingCallState.value = pendingCall.copy(communication = newtState)
                        }
                    }
                } catch (e: Exception) {
                    FileLogger.instance.logExceptions("[OngoingCallViewModel::openCommunication] There was an error opening communication on the server : ${e.message}")


                }
            }
        }
    }

    private fun callStateChanged(call: Call, newState: Int) {

        FileLogger.instance.logDialer("[OngoingCallViewModel::callStateChanged] call : ${call.details.handle}, new State : $newState")
        // Only the current entry records state changes. A pending entry keeps the callState it had
        // when it was moved out of the current slot.
        if (call.details.handle == currentCallState.value?.call?.details?.handle) {
            // Update the call state
            currentCallState.value = currentCallState.value?.copy(call = call, callState = newState)
        }
    }

    private fun endCallState() {
        FileLogger.instance.logDialer("[OnGoingCallViewModel::onCallEnd] currentCall : ${currentCallState.value?.call?.details?.handle}")
        // Acts only when removeCall left no current call. If a pending call was promoted, audio
        // mode, wake lock and idle state stay unchanged.
        if (currentCallState.value == null) {
            val audioManager =
                context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.mode = AudioManager.MODE_NORMAL // Restore normal mode
            //TODO special case, move to its own usecase/repository
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                releaseWakeLock()
            }

            FileLogger.instance.logDialer("[OnGoingCallViewModel::onCallEnd] setting idle to true")
            isIdle.value = true
        } else {
            FileLogger.instance.logDialer("[OnGoingCallViewModel::onCallEnd] currentCall was null so isIdle won't change")
        }
    }

    //TODO special case, move to its own usecase/repository
    @Suppress("DEPRECATION")
    private fun acquireWakeLock() {
        // isHeld == false is also false when wakeLock is null, so nothing is acquired then. The
        // timeout frees the lock by itself after 600000 ms if endCallState never releases it.
        if (wakeLock?.isHeld == false) {
            wakeLock?.acquire(10 * 60 * 1000L /*10 minutes*/)
        }
    }

    //TODO special case, move to its own usecase/repository
    private fun releaseWakeLock() {
        // release is skipped unless the lock exists and is held.
        if (wakeLock != null && wakeLock!!.isHeld) {
            wakeLock!!.release()
        }
    }

    /**
     * The request runs in the background. Its status comes from mapDisconnectCause, and failures
     * are only logged.
     */
    private fun closeCommunication(toClose: Communication, status: RoleType) {
        if (preferencesRepository.isFeatureEnabled()) {
            viewModelScope.launch {
                try {
                    closeCommunicationUseCase.updateCallStatus(toClose, status)

                } catch (e: Exception) {
                    FileLogger.instance.logExceptions(
                        "[OngoingCallViewModel::closeCommunication] There was an error closing communication on the server : ${e.message}"
                    )
                }
            }
        }
    }

    fun startConference(activity: Activity) {
        val currentCommunication = currentCallState.value?.communication
        val pendingCommunication = pendingCallState.value?.communication
        // A temporary communication set by openTempCommunication also passes this check, not only
        // one returned by the server.
        if (currentCommunication != null && pendingCommunication != null) {
            transferCommunications(currentCommunication, pendingCommunication)
        } else {
            return
        }

        // The intent carries the fixed number below, and from API N a SIM slot chosen by
        // DialerHelper.
        val callIntent = Intent(Intent.ACTION_CALL)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            DialerHelper.applySimSlot(context, callIntent)
        }

        callIntent.data = Uri.parse("tel:4")
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Set before the activity starts, so that a later removal that promotes the other call
        // skips the hold toggle.
        transferPending = true
        activity.startActivity(callIntent)

    }


    fun transferCommunications(comm1: Communication, comm2: Communication) {
        // Runs in the background and only when the feature preference is enabled. Failures are
        // only logged.
        if (preferencesRepository.isFeatureEnabled()) {
            viewModelScope.launch {
                try {
                    transferCommunicationsUseCase.saveCommunications(comm1, comm2)
                } catch (e: Exception) {
                    FileLogger.instance.logExceptions(
                        "[OngoingCallViewModel::transferCommunications] There was an error opening transfering communication on the server: ${e.message}"

                    )
                }
            }
        }
    }

    // Remove a terminated call
    fun removeCall(call: Call) {
        // The current slot is checked first. If it matched, pending is already null by the second
        // check, so at most one block acts on a given call.
        currentCallState.value?.let {
            if (it.call?.details?.handle == call.details.handle) {
                // Mapped once and used for both the server close and the missed-call check below.
                val disconnectCause = mapDisconnectCause(call.details.disconnectCause.code)
                val currentTemp = it.communication
                if (currentTemp != null) {
                    closeCommunication(
                        currentTemp, disconnectCause
                    )
                } else {
                    viewModelScope.launch {
                        // Without a communication, this falls back to the same request
                        // terminateAllCalls sends. It is not gated by the feature preference.
                        closeAllCommunicationsUseCase.checkCallAvailability()
                    }
                }
                // Promotion: the pending call, or null, becomes current.
                currentCallState.value = pendingCallState.value
                pendingCallState.value = null
                currentCallState.value?.let {
                    // The hold toggle runs only when the promoted call is active, the ended call
                    // was not missed, and no rejection, transfer or auto-answer is in progress.
                    // The transfer and auto-answer flags are cleared only when a pending call was
                    // promoted. The rejected flag is cleared on every removal of the current call.
                    if (disconnectCause !is RoleType.Observer && !rejected && it.callState == Call.STATE_ACTIVE && !transferPending && !autoAnswer) {
                        // For example, A is active when B arrives, so A is stored as pending with
                        // callState ACTIVE. When B ends, A is promoted with that stored state, and
                        // toggleHold reads A's live state: if telecom reports STATE_HOLDING, A is
                        // unheld.
                        toggleHold()
                    }
                    transferPending = false
                    autoAnswer = false
                }
                rejected = false
                // Runs after promotion, so it sees whether any call is still current.
                endCallState()
            }
        }

        pendingCallState.value?.let {
            // Clears only the pending slot. Audio mode and idle state are left unchanged.
            if (it.call?.details?.handle == call.details.handle) {
                val tempValue = it.communication
                if (tempValue != null) {
                    closeCommunication(
                        tempValue, mapDisconnectCause(call.details.disconnectCause.code)
                    )
                }
                pendingCallState.value = null
            }
        }
    }

    private fun mapDisconnectCause(disconnectCode: Int): RoleType {
        // Only BUSY, REJECTED and MISSED get their own RoleType. Any other code, such as a remote
        // hang-up, maps to Custom.
        return when (disconnectCode) {
            DisconnectCause.BUSY -> RoleType.Administrator()
            DisconnectCause.REJECTED -> RoleType.Guest()
            DisconnectCause.MISSED -> RoleType.Observer()
            else -> RoleType.Custom()

        }
    }

    /**
     * Open a temporary communication to show user the name of the contact during the call
     */
    private fun openTempCommunication(number: String) {

        // The contact lookup runs on the IO dispatcher. Exceptions from it are caught and logged
        // below.
        viewModelScope.launch(Dispatchers.IO) {
            try {

                val contact = getContactableByPhone.findByPhone(number)

                if (contact != null) {
                    val tempCommunication = Communication(
                        status = RoleType.Supervisor(),
                        emitterId = contact.id,
                        emitterName = contact.name,
                        emitterPicture = contact.pictureUrl,
                        emitterPhoneNumber = number
                    )

                    // The lookup runs on the IO dispatcher, so the state is read and set on the
                    // main thread. The null check keeps a real communication from openCommunication
                    // from being replaced by this temporary one.
                    withContext(Dispatchers.Main) {
                        val current = currentCallState.value
                        // The number must also match, so a slow lookup for an earlier call cannot
                        // label a newer current call.
                        if (current?.communication == null && getCallNumber(current?.call) == number) {
                            // Check if current comm is still null to make sure it has not been set with a real comm
                            currentCallState.value = current?.copy(communication = tempCommunication)
                        }
                    }
                }
            } catch (e: Exception) {
                FileLogger.instance.logExceptions("OngoingCallViewModel::openTempCommunication : ${e.message}")
            }
        }
    }

    // Indicates if the current call is on hold
    fun getOnHold() = onHold

    // Indicates if no call is left
    fun getIdle(): LiveData<Boolean> = isIdle

    // Indicates if speaker is on
    fun getSpeakerphoneOn() = speakerphoneOn

    // Indicates if microphone is muted
    fun getMicrophoneMuted() = microphoneMuted

    // Current call state to display on UI
    fun getCallState(): LiveData<DialerCommunication?> = currentCallState

    // Pending call state to display on UI
    fun getPendingCallState(): LiveData<DialerCommunication?> = pendingCallState

    // Call state of the current call, -1 when there is none
    fun getCallStateCode(): LiveData<Int> = currentCallState.map { it?.callState ?: -1 }


    // Communication info displayed during call
    fun getCurrentCallInfo() = pendingCallState.map {
        // Maps the pending entry, not the current one, and emits null whenever no call is pending.
        if (it == null) {
            null
        } else {
            val comm = it.communication
            if (comm != null) {
                // Shows the other party. If emitterId equals the stored user id, the receiver's
                // name and picture are used, otherwise the emitter's.
                if (comm.emitterId != preferencesRepository.getUserId()) {
                    OnGoingContact(
                        phoneNumber = getCallNumber(it.call).orEmpty(),
                        name = comm.emitterName,
                        picture = comm.emitterPicture
                    )
                } else {
                    OnGoingContact(
                        phoneNumber = getCallNumber(it.call).orEmpty(),
                        name = comm.receiverName,
                        picture = comm.receiverPicture
                    )
                }
            } else {
                // With no communication, only the number is known.
                OnGoingContact(getCallNumber(it.call).orEmpty())
            }
        }
    }

    // Communication info displayed during call
    fun getCallStateInfo() = currentCallState.map {
        // Re-emits on every copy of the current entry, including each callState change, and picks
        // the other party in the same way.
        if (it == null) {
            null
        } else {
            val comm = it.communication

            if (comm != null) {
                if (comm.emitterId != preferencesRepository.getUserId()) {
                    OnGoingContact(
                        phoneNumber = getCallNumber(it.call).orEmpty(),
                        name = comm.emitterName,
                        picture = comm.emitterPicture
                    )
                } else {
                    OnGoingContact(
                        phoneNumber = getCallNumber(it.call).orEmpty(),
                        name = comm.receiverName,
                        picture = comm.receiverPicture
                    )
                }


            } else {
                OnGoingContact(getCallNumber(it.call).orEmpty())

            }
        }
    }

    fun getAudioRoute() = audioRoute

    /**
     * Recomputed on every audio state change reported by the notifier.
     */
    fun getSupportedAudioRoutes() = supportedAudioRoutes

    companion object

}
