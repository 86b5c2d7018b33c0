/*
 * Koin definition that builds a StaffSelectionViewModel from StaffListUseCase; the module
 * registers it with viewModel, so each owner's ViewModelStore keeps one instance.
 */
package app.di

import app.adminstaff2.StaffSelectionViewModel
import app.usecase3.StaffListUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StaffSelectionViewModelFactory : Lambda<StaffSelectionViewModel>(2), Function2<Scope, ParametersHolder, StaffSelectionViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StaffSelectionViewModel {
        return StaffSelectionViewModel(scope.get(StaffListUseCase::class, null, null))
    }
}
