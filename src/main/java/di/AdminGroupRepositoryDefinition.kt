/*
 * Binds AdminGroupRepository to an AccessRightDataRepository built from the scope's ApiClient and
 * AccessRightMapper, so requests for the interface type receive this implementation.
 */
package di

import app.network.ApiClient
import app.repository.AdminGroupRepository
import app.repository2.AccessRightDataRepository
import app.mapper.AccessRightMapper

internal object AdminGroupRepositoryDefinition :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AdminGroupRepository> {
    override fun invoke(
        p1: org.koin.core.scope.Scope,
        p2: org.koin.core.parameter.ParametersHolder
    ): AdminGroupRepository {
        // Both lookups use the default, unqualified binding of each class, and a missing one makes
        // Koin's get throw.
        return AccessRightDataRepository(
            networkInstance = p1.get(ApiClient::class, null, null),
            accessRightMapper = p1.get(AccessRightMapper::class, null, null)
        )
    }
}
