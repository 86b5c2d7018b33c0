/*
 * Builds the AdminVisitorCache for a Koin definition. Each call resolves an ApiClient,
 * EntityMapper, AppPreferences and PersonDao from the given scope and passes them, in that order,
 * to a new PersonRepository. The parameters holder is not read.
 */
package app.di

import app.dao.PersonDao
import app.mapper.EntityMapper
import app.network.ApiClient
import app.repository.AdminVisitorCache
import app.repository.AppPreferences
import app.repository2.PersonDataRepository as PersonRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RepositoryDefinition : Lambda<AdminVisitorCache>(2), Function2<Scope, ParametersHolder,
        AdminVisitorCache> {
  override fun invoke(scope: Scope, params: ParametersHolder): AdminVisitorCache = PersonRepository(
      scope.get<ApiClient>(),
      scope.get<EntityMapper>(),
      scope.get<AppPreferences>(),
      scope.get<PersonDao>(),
    )

  companion object {
    @JvmField
    val INSTANCE: RepositoryDefinition = RepositoryDefinition()
  }
}
