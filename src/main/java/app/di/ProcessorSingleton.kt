/*
 * Constructs a RoleDataRepository from an ApiClient, DeviceRepository, RoleMapper and RoleDao
 * resolved out of the scope. It returns the repository typed as ProfileRepository, the type
 * RoleListViewModelFactory resolves.
 */
package app.di

import app.dao.RoleDao
import kotlin.jvm.internal.Lambda
import app.mapper.RoleMapper
import app.network.ApiClient
import app.repository.DeviceRepository
import app.repository.ProfileRepository
import app.repository2.RoleDataRepository

internal object ProcessorSingleton : Lambda<ProfileRepository>(2),
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ProfileRepository> {
    /**
     * Argument order follows the RoleDataRepository constructor: client, device repository,
     * mapper, then DAO.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): ProfileRepository = RoleDataRepository(
        scope.get(ApiClient::class, null, null) as ApiClient,
        scope.get(DeviceRepository::class, null, null) as DeviceRepository,
        scope.get(RoleMapper::class, null, null) as RoleMapper,
        scope.get(RoleDao::class, null, null) as RoleDao
    )
}
