package app.di

import kotlin.jvm.internal.Lambda
import app.network.ApiClient
import app.repository.PermissionRepository
import app.repository2.LicenceDataRepository

private object LicenceDataRepositorySingleton : Lambda<PermissionRepository>(2),
    Function2<vo.a_2, so.a_2, PermissionRepository> {
    /**
     * Exposed as PermissionRepository. LicenceDataRepository needs only the ApiClient, and
     * parameters is ignored.
     */
    override fun invoke(scope: vo.a_2, parameters: so.a_2): PermissionRepository = LicenceDataRepository(
        scope.e(ApiClient::class, null, null) as ApiClient
    )
}
