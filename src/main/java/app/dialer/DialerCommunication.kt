/*
 * Pairs a telecom Call and its state number with an optional Communication record.
 */
package app.dialer

import android.telecom.Call
import app.model.Communication

data class DialerCommunication(
    val communication: Communication? = null,
    val call: Call,
    val callState: Int,
)
