/*
 * Unlike the other licence gates, licensing off yields false here, not true. Each call builds a
 * new MutableLiveData already holding a successful result, so nothing updates it later.
 */
package app.licence

import androidx.lifecycle.MutableLiveData
import app.core.Resource
import app.core.Status
import app.model.FreezeStatus
import app.repository.AppPreferences

/**
 * Reports whether the freeze status is Stop.
 */
class SubscriptionStateUseCase(
    private val preferencesRepository: AppPreferences
) {

    fun observeSubscription(): MutableLiveData<Resource<Boolean>> {
        return if (!preferencesRepository.isLicensingEnabled()) {
            MutableLiveData(Resource(Status.SUCCESS, false, 0, ""))
        } else {
            MutableLiveData(Resource(Status.SUCCESS, preferencesRepository.getFreezeStatus() is FreezeStatus.Stop, 0, ""))
        }
    }
}
