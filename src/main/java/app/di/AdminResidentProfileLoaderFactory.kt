/*
 * Creates an AdminResidentProfileLoader from the ResidentRepository resolved in the given Koin
 * scope with no qualifier and no parameters; the ParametersHolder is ignored and each invoke
 * constructs a new loader.
 */
package app.di

import app.repository.ResidentRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import resident.usecase.AdminResidentProfileLoader

internal object AdminResidentProfileLoaderFactory : Lambda<AdminResidentProfileLoader>(2), Function2<Scope, ParametersHolder, AdminResidentProfileLoader> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdminResidentProfileLoader =
        AdminResidentProfileLoader(scope.get<ResidentRepository>(ResidentRepository::class, null, null))
}
