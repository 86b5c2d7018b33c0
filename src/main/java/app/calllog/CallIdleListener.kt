/*
 * Passes every call-state change to the base listener and calls the repository's onIdle only when
 * the phone returns to the idle state.
 */
package app.calllog

import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

class CallIdleListener(private val idleListener: ContactableRepository) : PhoneStateListener() {
    override fun onCallStateChanged(state: Int, incomingNumber: String?) {
        super.onCallStateChanged(state, incomingNumber)

        if (state == TelephonyManager.CALL_STATE_IDLE) {
            idleListener.onIdle()
        }
    }
}
