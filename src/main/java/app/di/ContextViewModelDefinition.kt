/*
 * Builds the MainFragmentViewModel for Koin from a LicenceInfoUseCase and a PhotoUrlResolver, both
 * resolved from the scope without qualifiers.
 */
package app.di

import kotlin.jvm.internal.Lambda
import app.licence.LicenceInfoUseCase
import app.main.MainFragmentViewModel
import settingsusecase.PhotoUrlResolver

internal object ContextViewModelDefinition : Lambda<MainFragmentViewModel>(2),
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, MainFragmentViewModel> {
    /**
     * The licence use case goes first and the photo resolver second, matching the constructor's
     * positional parameters.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): MainFragmentViewModel = MainFragmentViewModel(
        scope.get(LicenceInfoUseCase::class, null, null) as LicenceInfoUseCase,
        scope.get(PhotoUrlResolver::class, null, null) as PhotoUrlResolver
    )
}
