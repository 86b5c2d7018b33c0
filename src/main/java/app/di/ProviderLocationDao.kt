/*
 * Returns the LocationDao obtained by calling getTunnelDao() on the ArchAppDatabase registered
 * under the "DATABASE" qualifier in the scope.
 */
package app.di

import ch.nornetor.data.local.ArchAppDatabase
import app.dao.LocationDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object ProviderLocationDao : Function2<Scope, ParametersHolder, LocationDao> {
    override fun invoke(scope: Scope, params: ParametersHolder) = scope.get<ArchAppDatabase>(named("DATABASE")).getTunnelDao()
}
