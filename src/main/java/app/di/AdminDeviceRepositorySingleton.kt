/*
 * Backs the AdminDeviceRepository binding with a CountRepositoryImpl built over the unqualified
 * ApiClient from the scope, so callers asking for that interface receive this implementation;
 * parameters go unused.
 */
package app.di

import app.network.ApiClient
import app.repository.AdminDeviceRepository
import app.repository2.CountRepositoryImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdminDeviceRepositorySingleton : Lambda<AdminDeviceRepository>(2), Function2<Scope, ParametersHolder, AdminDeviceRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdminDeviceRepository =
        CountRepositoryImpl(scope.get<ApiClient>(ApiClient::class, null, null))
}
