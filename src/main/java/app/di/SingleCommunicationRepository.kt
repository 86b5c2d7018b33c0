/*
 * Provides the CommunicationRepository as a CommunicationDataRepository built from the scope's
 * ApiClient and CommunicationMapper, resolved in that order; both need definitions for resolution
 * to succeed.
 */
package app.di

import app.mapper.CommunicationMapper
import app.network.ApiClient
import app.repository.CommunicationRepository
import app.repository2.CommunicationDataRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SingleCommunicationRepository : Function2<Scope, ParametersHolder, CommunicationRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder) = CommunicationDataRepository(scope.get<ApiClient>(), scope.get<CommunicationMapper>())
}
