/*
 * Contract for publishing call audio state changes to registered listeners.
 */
package call.audio

import android.telecom.CallAudioState

interface CallAudioStateNotifier {
    fun notifyAudioState(audioState: CallAudioState)
    fun addListener(listener: Listener)

    interface Listener {
        fun onAudioStateChanged(audioState: CallAudioState)
    }
}
