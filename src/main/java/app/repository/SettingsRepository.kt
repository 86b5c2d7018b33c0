/*
 * Exposes a ConnectionState LiveData and two Boolean setters, one for visibility and one for
 * enabling.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.model.ConnectionState

interface SettingsRepository {

    fun getSettings(): LiveData<ConnectionState>

    fun setSettingVisible(visible: Boolean)

    fun setSettingEnabled(visible: Boolean)
}
