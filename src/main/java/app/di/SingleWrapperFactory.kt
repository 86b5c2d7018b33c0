package app.di

import app.repository.AppPreferences
import app.usecase3.ProfileNameViewModel
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Factory provider for ProfileNameViewModel.
 */
internal object SingleWrapperFactory : Lambda<ProfileNameViewModel>(2), Function2<vo.a_2, so.a_2, ProfileNameViewModel> {

    override fun invoke(receiver: vo.a_2, it: so.a_2): ProfileNameViewModel {
        // AppPreferences is looked up once and passed straight to ProfileNameViewModel. No other
        // dependency is requested.
        val appPreferences: AppPreferences = receiver.e(AppPreferences::class, null, null)

        return ProfileNameViewModel(appPreferences)
    }
}
