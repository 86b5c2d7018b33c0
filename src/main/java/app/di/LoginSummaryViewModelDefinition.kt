package app.di

import app.repository.AppPreferences
import login.summary.LoginSummaryViewModel
import app.licence.LicenceExpiryUseCase
import app.licence.LicenceValidityUseCase
import app.licence.SubscriptionStateUseCase

/**
 * Preferences come first, then the three licence use cases in constructor order.
 */
val LoginSummaryViewModelDefinition: vo.a_2.(so.a_2) -> LoginSummaryViewModel =
        {
            LoginSummaryViewModel(e(AppPreferences::class, null, null),
                e(LicenceExpiryUseCase::class, null, null), e(LicenceValidityUseCase::class, null, null), e(SubscriptionStateUseCase::class, null, null))
        }
