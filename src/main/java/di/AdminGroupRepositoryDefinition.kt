package di

import app.network.ApiClient
import app.repository.AdminGroupRepository
import app.repository2.AccessRightDataRepository
import app.mapper.AccessRightMapper

/**
 * Binds AdminGroupRepository to AccessRightDataRepository, which takes ApiClient and
 * AccessRightMapper from p1.
 */
internal object AdminGroupRepositoryDefinition :
    Function2<vo.a_2, so.a_2, AdminGroupRepository> {
    override fun invoke(
        p1: vo.a_2,
        p2: so.a_2
    ): AdminGroupRepository {
        return AccessRightDataRepository(
            apiClient = p1.e(ApiClient::class, null, null),
            accessRightMapper = p1.e(AccessRightMapper::class, null, null)
        )
    }
}
