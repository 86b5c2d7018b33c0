/*
 * Koin definition that constructs an EnumViewModel around the DeviceRepository entry; the module
 * registers it as a factory, so each lookup yields a new view model.
 */
package app.di

import app.repository.DeviceRepository
import app.usecase3.EnumViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EnumViewModelFactory : Lambda<EnumViewModel>(2), Function2<Scope, ParametersHolder, EnumViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EnumViewModel {
        return EnumViewModel(scope.get(DeviceRepository::class, null, null))
    }
}
