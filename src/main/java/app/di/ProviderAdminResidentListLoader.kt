/*
 * Koin definition function that builds an AdminResidentListLoader from the ResidentRepository
 * resolved in the calling scope; resolution fails if that type has no definition.
 */
package app.di

import app.repository.ResidentRepository
import resident.usecase.AdminResidentListLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProviderAdminResidentListLoader : Function2<Scope, ParametersHolder, AdminResidentListLoader> {
    override fun invoke(scope: Scope, params: ParametersHolder) = AdminResidentListLoader(scope.get<ResidentRepository>())
}
