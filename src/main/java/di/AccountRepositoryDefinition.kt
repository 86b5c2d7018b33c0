/*
 * Builds the AccountRepository binding by constructing a RadioRepository from the scope's
 * ApiClient and DeviceRepository, so any request for AccountRepository receives this concrete
 * implementation.
 */
package di

import app.network.ApiClient
import app.repository.AccountRepository
import app.repository.DeviceRepository
import app.repository2.RadioRepository

internal object AccountRepositoryDefinition :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AccountRepository> {
    override fun invoke(
        p1: org.koin.core.scope.Scope,
        p2: org.koin.core.parameter.ParametersHolder
    ): AccountRepository {
        // Both lookups pass no qualifier and no parameters, so each resolves the default binding
        // of its class.
        return RadioRepository(
            networkInstance = p1.get(ApiClient::class, null, null),
            enumRepository = p1.get(DeviceRepository::class, null, null)
        )
    }
}
