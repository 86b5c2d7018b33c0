/*
 * Builds a RoleListViewModel for Koin from the ProfileRepository resolved in the scope.
 * ProcessorSingleton is one definition that produces a ProfileRepository.
 */
package app.di

import kotlin.jvm.internal.Lambda
import app.repository.ProfileRepository
import app.usecase3.RoleListViewModel

internal object RoleListViewModelFactory : Lambda<RoleListViewModel>(2),
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, RoleListViewModel> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): RoleListViewModel = RoleListViewModel(
        scope.get(ProfileRepository::class, null, null) as ProfileRepository
    )
}
