/*
 * Creates an NfcEventViewModel on each call and wires in the NFC event repository resolved from
 * the Koin scope.
 */
package app.di

import app.usecase3.NfcEventViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProviderOfNfcEventViewModelFactory : Function2<Scope, ParametersHolder, NfcEventViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NfcEventViewModel {
        return NfcEventViewModel(
            nfcEventRepository = scope.get(),
        )
    }
}
