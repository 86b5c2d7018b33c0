/*
 * Creates a LoginSummaryViewModel from AppPreferences plus three licence use cases for expiry,
 * validity and subscription state, each resolved from the Koin scope.
 */
package app.di

import app.repository.AppPreferences
import login.summary.LoginSummaryViewModel
import app.licence.LicenceExpiryUseCase
import app.licence.LicenceValidityUseCase
import app.licence.SubscriptionStateUseCase

val LoginSummaryViewModelDefinition: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> LoginSummaryViewModel =
        {
            LoginSummaryViewModel(get(AppPreferences::class, null, null),
                get(LicenceExpiryUseCase::class, null, null), get(LicenceValidityUseCase::class, null, null), get(SubscriptionStateUseCase::class, null, null))
        }
