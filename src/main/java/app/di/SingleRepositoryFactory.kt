/*
 * Koin definition that assembles a ContactableDataRepository from nine entries, including the
 * Android Context, ContactDao, RightsRepository and the two contact checkers, and returns it typed
 * as RoleRepository, the key Koin stores it under.
 */
package app.di

import android.content.Context
import app.dao.ContactDao
import app.executors.ExecutorProvider
import app.mapper.EntityMapper
import app.network.ApiClient
import app.repository.AppPreferences
import app.repository.RightsRepository
import app.repository.RoleRepository
import app.repository2.ContactableDataRepository
import app.rights.ContactEntryChecker
import app.rights.ContactRightsChecker
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SingleRepositoryFactory : Lambda<RoleRepository>(2), Function2<Scope, ParametersHolder, RoleRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RoleRepository {
        // Context is looked up like any other type, so the Koin application must have been given
        // an Android context; as a single, it keeps the checker and DAO objects fetched here for
        // the container's lifetime.
        return ContactableDataRepository(scope.get(ApiClient::class, null, null), scope.get(Context::class, null, null), scope.get(EntityMapper::class, null, null), scope.get(ExecutorProvider::class, null, null), scope.get(ContactDao::class, null, null), scope.get(AppPreferences::class, null, null), scope.get(RightsRepository::class, null, null), scope.get(ContactEntryChecker::class, null, null), scope.get(ContactRightsChecker::class, null, null))
    }
}
