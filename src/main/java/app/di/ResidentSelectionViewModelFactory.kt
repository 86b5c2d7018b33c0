/*
 * Koin definition that builds a ResidentSelectionViewModel from ResidentListUseCase; the module
 * registers it with viewModel, so Android's ViewModelStore keeps one per owner.
 */
package app.di

import app.resident.selection.ResidentSelectionViewModel
import app.usecase3.ResidentListUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResidentSelectionViewModelFactory : Lambda<ResidentSelectionViewModel>(2), Function2<Scope, ParametersHolder, ResidentSelectionViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResidentSelectionViewModel {
        return ResidentSelectionViewModel(scope.get(ResidentListUseCase::class, null, null))
    }
}
