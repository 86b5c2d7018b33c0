package di

import app.licence.LicenceValidityUseCase
import app.repository.AppPreferences
import app.repository.PermissionRepository

/**
 * Builds LicenceValidityUseCase from AppPreferences and PermissionRepository;
 * FeatureAvailabilityUseCase requests AppPreferences alone.
 */
internal object LicenceValidityUseCaseDefinition :
    Function2<vo.a_2, so.a_2, LicenceValidityUseCase> {
    override fun invoke(
        p1: vo.a_2,
        p2: so.a_2
    ): LicenceValidityUseCase {
        return LicenceValidityUseCase(
            preferences = p1.e(AppPreferences::class, null, null),
            permissionRepository = p1.e(PermissionRepository::class, null, null)
        )
    }
}
