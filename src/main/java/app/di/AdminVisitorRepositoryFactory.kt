/*
 * Koin definition that wires a VisitorRepositoryImpl from the API client, four mappers and
 * AppPreferences, and returns it typed as AdminVisitorRepository, so Koin stores the result under
 * that interface.
 */
package app.di

import app.mapper.AccessRightMapper
import app.mapper.AdminVisitorMapper
import app.mapper.EntityMapper
import app.mapper.TagMapper
import app.network.ApiClient
import app.repository.AdminVisitorRepository
import app.repository.AppPreferences
import app.repository2.VisitorRepositoryImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdminVisitorRepositoryFactory : Lambda<AdminVisitorRepository>(2), Function2<Scope, ParametersHolder, AdminVisitorRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdminVisitorRepository {
        // Each argument is resolved in constructor order by class with no qualifier; because the
        // module registers this as single, these dependencies are fetched only once, on first
        // lookup.
        return VisitorRepositoryImpl(scope.get(ApiClient::class, null, null), scope.get(EntityMapper::class, null, null), scope.get(AdminVisitorMapper::class, null, null), scope.get(AccessRightMapper::class, null, null), scope.get(TagMapper::class, null, null), scope.get(AppPreferences::class, null, null))
    }
}
