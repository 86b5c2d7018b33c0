package app.di

import kotlin.jvm.internal.Lambda
import app.repository.ProfileRepository
import app.usecase3.RoleListViewModel

private object RoleListViewModelFactory : Lambda<RoleListViewModel>(2),
    Function2<vo.a_2, so.a_2, RoleListViewModel> {
    /**
     * Asks for ProfileRepository rather than a concrete repository class; parameters is unused.
     */
    override fun invoke(scope: vo.a_2, parameters: so.a_2): RoleListViewModel = RoleListViewModel(
        scope.e(ProfileRepository::class, null, null) as ProfileRepository
    )
}
