/*
 * Supplies NetworkPingRepository as the implementation behind the NetworkNameProvider type and
 * gives it the network instance resolved from the Koin scope.
 */
package app.di

import app.repository.NetworkNameProvider
import app.repository2.NetworkPingRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProviderOfNetworkPingRepositorySingleton : Function2<Scope, ParametersHolder, NetworkNameProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NetworkNameProvider {
        return NetworkPingRepository(
            networkInstance = scope.get(),
        )
    }
}
