/*
 * Creates an AlarmStatusViewModel from three scope lookups, AlarmRepository, AppPreferences and
 * RightsRepository, each resolved by class with no qualifier.
 */
package di

import app.repository.AlarmRepository
import app.repository.AppPreferences
import app.repository.RightsRepository
import app.usecase3.AlarmStatusViewModel

internal object AlarmStatusViewModelDefinition :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AlarmStatusViewModel> {
    override fun invoke(
        p1: org.koin.core.scope.Scope,
        p2: org.koin.core.parameter.ParametersHolder
    ): AlarmStatusViewModel {
        // Arguments are passed by name, so reordering them here has no effect; a missing binding
        // makes Koin's get throw.
        return AlarmStatusViewModel(
            alarmRepository = p1.get(AlarmRepository::class, null, null),
            preferencesRepository = p1.get(AppPreferences::class, null, null),
            rightRepository = p1.get(RightsRepository::class, null, null)
        )
    }
}
