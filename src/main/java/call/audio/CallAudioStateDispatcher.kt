/*
 * Passes each audio state to every registered listener in the order they were added. Listeners can
 * only be added, and a listener added twice is called twice.
 */
package call.audio

import android.telecom.CallAudioState

class CallAudioStateDispatcher: CallAudioStateNotifier {
    private val listeners = mutableListOf<CallAudioStateNotifier.Listener>()

    override fun notifyAudioState(audioState: CallAudioState) {
        notifyListeners { it.onAudioStateChanged(audioState) }
    }

    override fun addListener(listener: CallAudioStateNotifier.Listener) {
        listeners.add(listener)
    }

    fun notifyListeners(invoker: (CallAudioStateNotifier.Listener) -> Unit) {
        listeners.forEach { invoker(it) }
    }
}
