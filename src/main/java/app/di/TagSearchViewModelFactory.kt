/*
 * Koin definition that builds a TagSearchViewModel from SearchStationsUseCase,
 * GetRadioStatusUseCase and TagUsageViewModel, resolved by class in constructor order; the module
 * registers it with viewModel, so one instance lives per owner.
 */
package app.di

import app.tags4.TagUsageViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tagsearch.TagSearchViewModel
import tags.GetRadioStatusUseCase
import tags.SearchStationsUseCase

internal object TagSearchViewModelFactory : Lambda<TagSearchViewModel>(2), Function2<Scope, ParametersHolder, TagSearchViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TagSearchViewModel {
        return TagSearchViewModel(scope.get(SearchStationsUseCase::class, null, null), scope.get(GetRadioStatusUseCase::class, null, null), scope.get(TagUsageViewModel::class, null, null))
    }
}
