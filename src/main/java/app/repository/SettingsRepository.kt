package app.repository

import androidx.lifecycle.LiveData
import app.model.ConnectionState

interface SettingsRepository {

    /**
     * Settings are exposed as a read-only ConnectionState stream.
     */
    val settings: LiveData<ConnectionState>

    fun setVisible(visible: Boolean)

    fun setEnabled(visible: Boolean)
}
