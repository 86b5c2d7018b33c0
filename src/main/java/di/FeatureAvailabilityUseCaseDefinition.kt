/*
 * Creates a FeatureAvailabilityUseCase whose only input is the scope's AppPreferences binding, so
 * it sees whichever implementation is registered for that type, such as the
 * PreferencesDataRepository from AppPreferencesDefinition.
 */
package di

import app.licence.FeatureAvailabilityUseCase
import app.repository.AppPreferences

internal object FeatureAvailabilityUseCaseDefinition :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, FeatureAvailabilityUseCase> {
    override fun invoke(
        p1: org.koin.core.scope.Scope,
        p2: org.koin.core.parameter.ParametersHolder
    ): FeatureAvailabilityUseCase {
        return FeatureAvailabilityUseCase(preferencesRepository = p1.get(AppPreferences::class, null, null))
    }
}
