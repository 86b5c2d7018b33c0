/*
 * Constructs a LicenceDataRepository around the ApiClient from the scope and returns it typed as
 * PermissionRepository. Callers of this definition therefore see only the PermissionRepository
 * type.
 */
package app.di

import kotlin.jvm.internal.Lambda
import app.network.ApiClient
import app.repository.PermissionRepository
import app.repository2.LicenceDataRepository

internal object LicenceDataRepositorySingleton : Lambda<PermissionRepository>(2),
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PermissionRepository> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): PermissionRepository = LicenceDataRepository(
        scope.get(ApiClient::class, null, null) as ApiClient
    )
}
