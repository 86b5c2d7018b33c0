package di

import app.licence.FeatureAvailabilityUseCase
import app.repository.AppPreferences

/**
 * Builds FeatureAvailabilityUseCase on AppPreferences alone, unlike LicenceValidityUseCase, which
 * also needs PermissionRepository.
 */
internal object FeatureAvailabilityUseCaseDefinition :
    Function2<vo.a_2, so.a_2, FeatureAvailabilityUseCase> {
    override fun invoke(
        p1: vo.a_2,
        p2: so.a_2
    ): FeatureAvailabilityUseCase {
        return FeatureAvailabilityUseCase(preferences = p1.e(AppPreferences::class, null, null))
    }
}
