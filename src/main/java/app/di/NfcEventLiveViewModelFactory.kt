/*
 * Koin definition that builds an NfcEventLiveViewModel from AccountRepository; the module
 * registers it with factory, not viewModel, so no ViewModelStore retains it.
 */
package app.di

import app.repository.AccountRepository
import app.usecase3.NfcEventLiveViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NfcEventLiveViewModelFactory : Lambda<NfcEventLiveViewModel>(2), Function2<Scope, ParametersHolder, NfcEventLiveViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NfcEventLiveViewModel {
        return NfcEventLiveViewModel(scope.get(AccountRepository::class, null, null))
    }
}
