/*
 * Merges two boolean LiveData flags into one observable ConnectionState, where whichever flag
 * changed last decides the state. Both flags start false, which maps to Connected.
 */
package app.repository2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.model.ConnectionState
import app.repository.SettingsRepository

class SecuritySettingsStoreImpl : SettingsRepository {

    private val sslEnabled = MutableLiveData(false)
    private val startTlsEnabled = MutableLiveData(false)

    private val mediator = MediatorLiveData<ConnectionState>()

    init {
        // The value is never null here, because both sources start non-null and the setters only
        // take a Boolean.
        val observer = { status: Boolean? ->
            mediator.value = if (status!!) ConnectionState.Disconnected else ConnectionState.Connected
        }

        // Ping fallback (no push ping for a while) is connection trouble, not a lost connection.
        mediator.addSource(sslEnabled) { fallback: Boolean? ->
            mediator.value = if (fallback == true) ConnectionState.Limited else ConnectionState.Connected
        }
        mediator.addSource(startTlsEnabled, observer)
    }

    override fun getSettings(): LiveData<ConnectionState> {
        return mediator
    }

    /**
     * True gives Limited and false gives Connected; the LiveData value setter must be called on
     * the main thread.
     */
    override fun setSettingEnabled(status: Boolean) {
        sslEnabled.value = status
    }

    override fun setSettingVisible(status: Boolean) {
        startTlsEnabled.value = status
    }
}
