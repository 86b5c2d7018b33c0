/*
 * Binds AccessStateRepository to a PhoneStatusDataRepository built on the scope's ApiClient; the
 * Function2 signature exposes the result as an AccessStateRepository.
 */
package app.di

import app.network.ApiClient
import app.repository.AccessStateRepository
import app.repository2.PhoneStatusDataRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SingleAccessStateRepository : Function2<Scope, ParametersHolder, AccessStateRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder) = PhoneStatusDataRepository(scope.get<ApiClient>())
}
