/*
 * Builds a ProfileViewModel from seven dependencies, each resolved from the scope, including
 * InitialLoading and the Android Context.
 */
package app.di

import android.content.Context
import app.groups.ProfileViewModel
import app.repository.AppPreferences
import app.repository.AuthRepository
import app.repository.RoleRepository
import app.repository.PictureRepository
import app.usecase3.ContactDisplayName
import app.interactor.InitialLoading as MainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ViewModelProfile : Function2<Scope, ParametersHolder, ProfileViewModel> {
    /**
     * MainViewModel is an import alias, so this lookup resolves the InitialLoading definition; the
     * arguments are positional and must follow the constructor order.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = ProfileViewModel(scope.get<RoleRepository>(), scope.get<AppPreferences>(), scope.get<PictureRepository>(), scope.get<AuthRepository>(), scope.get<ContactDisplayName>(), scope.get<MainViewModel>(), scope.get<Context>())
}
