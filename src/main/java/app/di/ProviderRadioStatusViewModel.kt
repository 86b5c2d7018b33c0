/*
 * Builds a RadioStatusViewModel from five scope lookups: StaffRepository, ResidentRepository,
 * AdminVisitorRepository, AdminActuatorRepository and AppPreferences.
 */
package app.di

import app.repository.AdminActuatorRepository
import app.repository.AdminVisitorRepository
import app.repository.AppPreferences
import app.repository.ResidentRepository
import app.repository.StaffRepository
import app.usecase3.RadioStatusViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProviderRadioStatusViewModel : Function2<Scope, ParametersHolder, RadioStatusViewModel> {
    /**
     * The arguments are positional, so the lookup order must match the constructor. The lookups
     * run left to right, and the first type with no definition aborts resolution.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = RadioStatusViewModel(scope.get<StaffRepository>(), scope.get<ResidentRepository>(), scope.get<AdminVisitorRepository>(), scope.get<AdminActuatorRepository>(), scope.get<AppPreferences>())
}
