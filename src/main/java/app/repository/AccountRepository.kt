package app.repository

import androidx.lifecycle.LiveData
import app.core.Resource
import app.core.SingleLiveEvent
import app.model.AlarmSourceToastInfo
import app.model.Smartwatch
import tag.Tag2

/**
 * Radio and NFC scans: the scanned tag, the smartwatch, and what an alarm source is.
 */
interface AccountRepository {
    fun observeAccount(): SingleLiveEvent<Tag2?>
    fun observeUser(uid: String): LiveData<Resource<AlarmSourceToastInfo?>>
    fun observeStaff(): SingleLiveEvent<Smartwatch?>
    fun updateCredentials(uid: String, radioId: String)
}
