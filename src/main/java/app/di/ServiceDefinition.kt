/*
 * Builds the LocationRepository for a Koin definition. Each call resolves an ApiClient and an
 * AlarmSettingsMapper from the given scope and returns a new AlarmSettingsDataRepository over
 * them, ignoring the parameters holder.
 */
package app.di

import app.mapper.AlarmSettingsMapper
import app.network.ApiClient
import app.repository.LocationRepository
import app.repository2.AlarmSettingsDataRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ServiceDefinition : Lambda<LocationRepository>(2), Function2<Scope, ParametersHolder,
        LocationRepository> {
  override fun invoke(scope: Scope, params: ParametersHolder): LocationRepository =
      AlarmSettingsDataRepository(scope.get<ApiClient>(), scope.get<AlarmSettingsMapper>())

  companion object {
    @JvmField
    val INSTANCE: ServiceDefinition = ServiceDefinition()
  }
}
