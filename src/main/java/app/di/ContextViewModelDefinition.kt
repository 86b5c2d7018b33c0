package app.di

import kotlin.jvm.internal.Lambda
import app.licence.LicenceInfoUseCase
import app.main.MainFragmentViewModel
import settingsusecase.PhotoUrlResolver

private object ContextViewModelDefinition : Lambda<MainFragmentViewModel>(2),
    Function2<vo.a_2, so.a_2, MainFragmentViewModel> {
    /**
     * Argument order must match MainFragmentViewModel's constructor, with LicenceInfoUseCase first
     * and PhotoUrlResolver second.
     */
    override fun invoke(scope: vo.a_2, parameters: so.a_2): MainFragmentViewModel = MainFragmentViewModel(
        scope.e(LicenceInfoUseCase::class, null, null) as LicenceInfoUseCase,
        scope.e(PhotoUrlResolver::class, null, null) as PhotoUrlResolver
    )
}
