/*
 * Creates a LicenceValidityUseCase from two scope lookups: AppPreferences passed as
 * preferencesRepository, and PermissionRepository passed as licenceRepository.
 */
package di

import app.licence.LicenceValidityUseCase
import app.repository.AppPreferences
import app.repository.PermissionRepository

internal object LicenceValidityUseCaseDefinition :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, LicenceValidityUseCase> {
    override fun invoke(
        p1: org.koin.core.scope.Scope,
        p2: org.koin.core.parameter.ParametersHolder
    ): LicenceValidityUseCase {
        // Each argument gets the class written beside it regardless of its name, and both lookups
        // use the unqualified default binding.
        return LicenceValidityUseCase(
            preferencesRepository = p1.get(AppPreferences::class, null, null),
            licenceRepository = p1.get(PermissionRepository::class, null, null)
        )
    }
}
