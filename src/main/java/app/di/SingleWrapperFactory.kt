/*
 * Supplies Koin with a ProfileNameViewModel that reads from the AppPreferences resolved in the
 * requesting scope.
 */
package app.di

import app.repository.AppPreferences
import app.usecase3.ProfileNameViewModel
import kotlin.jvm.internal.Lambda

/**
 * Factory provider for ProfileNameViewModel.
 */
internal object SingleWrapperFactory : Lambda<ProfileNameViewModel>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ProfileNameViewModel> {

    override fun invoke(receiver: org.koin.core.scope.Scope, it: org.koin.core.parameter.ParametersHolder): ProfileNameViewModel {
        // Resolving into a typed local first gives the same result as an inline call, and the
        // lookup fails if AppPreferences is not bound.
        val appPreferences: AppPreferences = receiver.get(AppPreferences::class, null, null)

        return ProfileNameViewModel(appPreferences)
    }
}
