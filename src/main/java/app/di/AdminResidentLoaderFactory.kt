/*
 * Builds an AdminResidentLoader for Koin, taking its one ResidentRepository from the scope passed
 * to invoke and ignoring any injection parameters.
 */
package app.di

import kotlin.jvm.internal.Lambda
import app.repository.ResidentRepository
import resident.usecase.AdminResidentLoader

internal object AdminResidentLoaderFactory : Lambda<AdminResidentLoader>(2),
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AdminResidentLoader> {
    /**
     * The lookup uses no qualifier, so the unqualified ResidentRepository definition is the one
     * injected.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): AdminResidentLoader = AdminResidentLoader(
        scope.get(ResidentRepository::class, null, null) as ResidentRepository
    )
}
