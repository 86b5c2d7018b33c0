package app.di

import app.dao.RoleDao
import kotlin.jvm.internal.Lambda
import mapper.RoleMapper
import app.network.ApiClient
import app.repository.DeviceRepository
import app.repository.ProfileRepository
import app.repository2.RoleDataRepository

/**
 * Produces a ProfileRepository by constructing RoleDataRepository, which must therefore implement
 * it.
 */
private object ProcessorSingleton : Lambda<ProfileRepository>(2),
    Function2<vo.a_2, so.a_2, ProfileRepository> {
    /**
     * The four dependencies are passed positionally, in RoleDataRepository's constructor order.
     */
    override fun invoke(scope: vo.a_2, parameters: so.a_2): ProfileRepository = RoleDataRepository(
        scope.e(ApiClient::class, null, null) as ApiClient,
        scope.e(DeviceRepository::class, null, null) as DeviceRepository,
        scope.e(RoleMapper::class, null, null) as RoleMapper,
        scope.e(RoleDao::class, null, null) as RoleDao
    )
}
