/*
 * Koin definition that assembles a ResidentDataRepository from the API client, six mappers, the
 * ResidentDao and AppPreferences, and returns it typed as ResidentRepository, so Koin stores it
 * under that interface.
 */
package app.di

import app.dao.ResidentDao
import app.mapper.AccessRightMapper
import app.mapper.AdminResidentMapper
import app.mapper.EntityMapper
import app.mapper.GroupMapper
import app.mapper.SmartwatchMapper
import app.mapper.TagMapper
import app.network.ApiClient
import app.repository.AppPreferences
import app.repository.ResidentRepository
import app.repository2.ResidentDataRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResidentRepositoryFactory : Lambda<ResidentRepository>(2), Function2<Scope, ParametersHolder, ResidentRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResidentRepository {
        // Arguments are resolved positionally by class; because the module registers this as
        // single, the ResidentDao and mappers fetched here are captured once and reused for the
        // container's lifetime.
        return ResidentDataRepository(scope.get(ApiClient::class, null, null), scope.get(EntityMapper::class, null, null), scope.get(GroupMapper::class, null, null), scope.get(TagMapper::class, null, null), scope.get(SmartwatchMapper::class, null, null), scope.get(AccessRightMapper::class, null, null), scope.get(ResidentDao::class, null, null), scope.get(AdminResidentMapper::class, null, null), scope.get(AppPreferences::class, null, null))
    }
}
