/*
 * Builds a ResidentNameLookup over the ResidentRepository resolved from the scope; both resident
 * profile loader factories resolve the same repository type, and parameters are ignored.
 */
package app.di

import app.repository.ResidentRepository
import app.usecase3.ResidentNameLookup
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResidentNameLookupFactory : Lambda<ResidentNameLookup>(2), Function2<Scope, ParametersHolder, ResidentNameLookup> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResidentNameLookup =
        ResidentNameLookup(scope.get<ResidentRepository>(ResidentRepository::class, null, null))
}
