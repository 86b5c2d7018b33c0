/*
 * Declares device registration, login, logout and staff status operations. The suspend functions
 * work inside a coroutine. The observe methods and logout return LiveData carrying a Resource, and
 * pingStaffStatus returns a Destination directly.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.LiveData
import app.core.Destination
import app.core.Resource
import app.model.Choice
import app.model.Choice2
import app.model.StaffLogin

/**
 * Device registration, staff login and logout, the staff status and the session ping.
 */
interface AuthRepository {
    /**
     * runningTest defaults to null, so callers may leave it out.
     */
    fun loadProfilePhoneNumber(context: Context, runningTest: Boolean? = null)
    fun isLoggedIn(): Boolean
    fun clearSession()
    fun refreshAll()
    suspend fun login(): Boolean
    fun observeTestRunning(): LiveData<Resource<Boolean>>
    fun observeProfile(): LiveData<Resource<Choice>>
    suspend fun resetStaffStatus()
    suspend fun changeStaffStatusAsync(staffStatus: Choice2)
    fun observeStaffStatus(staffStatus: Choice2): LiveData<Resource<Choice2>>
    fun observeEmailStatus(id: Int): LiveData<Resource<Boolean>>
    fun observeStaffList(): LiveData<Resource<List<StaffLogin>>>
    fun logout(remote: Boolean): LiveData<Resource<Void>>
    fun pingStaffStatus(): Destination
}
