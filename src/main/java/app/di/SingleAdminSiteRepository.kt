/*
 * Supplies an AdminSiteRepository as a DeviceInfoRepository constructed with the scope's
 * ApiClient, typed by its Function2 signature as AdminSiteRepository.
 */
package app.di

import app.network.ApiClient
import app.repository.AdminSiteRepository
import app.repository2.DeviceInfoRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SingleAdminSiteRepository : Function2<Scope, ParametersHolder, AdminSiteRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder) = DeviceInfoRepository(scope.get<ApiClient>())
}
