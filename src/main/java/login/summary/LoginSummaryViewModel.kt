package login.summary

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.core.Resource
import app.licence.LicenceExpiryUseCase
import app.licence.LicenceValidityUseCase
import app.licence.SubscriptionStateUseCase
import app.repository.AppPreferences
import app.search.FileLogger

/**
 * The login summary's session: stores the chosen role and groups, and tells whether the site's
 * licence lets this login start (sessions left, partner sessions left, licence stopped).
 */
class LoginSummaryViewModel(
    private val preferences: AppPreferences,
    licenceExpiryUseCase: LicenceExpiryUseCase,
    licenceValidityUseCase: LicenceValidityUseCase,
    subscriptionStateUseCase: SubscriptionStateUseCase
) : ViewModel() {

    /** True while the site has a session left (Smart/Licence/MaxSessions). */
    val confirmState: LiveData<Resource<Boolean>> = licenceExpiryUseCase.observeExpiry()

    /** True while the site has a partner session left (Smart/Licence/MaxSessionsPartner). */
    val partnerConfirmState: LiveData<Resource<Boolean>> = licenceValidityUseCase.observeValidity()

    /** True when the licence is stopped, false when only the session limit is reached. */
    val licenceState: LiveData<Resource<Boolean>> = subscriptionStateUseCase.observeSubscription()

    val loginIdentifier: String?
        get() = preferences.getUsername()

    fun applyLoginIdentifier(context: Context, identifier: String) {
        FileLogger.log("[LoginSummaryViewModel] shared login identifier $identifier")
    }

    fun setSelectedGroupIds(groupIds: List<Int>) = preferences.setGroups(groupIds)

    fun setRoleId(roleId: Int) = preferences.setRoleId(roleId)

    fun setRoleType(roleType: Int) = preferences.setUserRoleType(roleType)
}
