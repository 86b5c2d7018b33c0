/*
 * Builds an AdminRightsViewModel from seven dependencies, each resolved by type from the Koin
 * scope with no qualifier, so each one needs an unqualified binding or the lookup throws when the
 * view model is created.
 */
package app.di

import app.admin.homepage.AdminRightsViewModel
import app.licence.FeatureAvailabilityUseCase
import app.licence.LicenceGateUseCase
import app.repository.AppPreferences
import app.usecase3.AdminStatus
import app.usecase3.RightStateUseCase
import app.usecase3.RightsComparison
import app.usecase3.RightsStateUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdminRightsViewModelFactory : Lambda<AdminRightsViewModel>(2), Function2<Scope, ParametersHolder, AdminRightsViewModel> {
    /**
     * The seven lookups are evaluated left to right and passed positionally in constructor order;
     * the ParametersHolder is never consulted, so values a caller passes at injection time do not
     * reach the view model.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdminRightsViewModel =
        AdminRightsViewModel(
            scope.get<RightStateUseCase>(RightStateUseCase::class, null, null),
            scope.get<RightsStateUseCase>(RightsStateUseCase::class, null, null),
            scope.get<RightsComparison>(RightsComparison::class, null, null),
            scope.get<AdminStatus>(AdminStatus::class, null, null),
            scope.get<AppPreferences>(AppPreferences::class, null, null),
            scope.get<LicenceGateUseCase>(LicenceGateUseCase::class, null, null),
            scope.get<FeatureAvailabilityUseCase>(FeatureAvailabilityUseCase::class, null, null)
        )
}
