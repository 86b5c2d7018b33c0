/*
 * Builds a ResidentSummaryListLoader for Koin, resolving its only dependency, a
 * ResidentRepository, from the scope passed to invoke.
 */
package app.di

import kotlin.jvm.internal.Lambda
import app.repository.ResidentRepository
import resident.usecase.ResidentSummaryListLoader

internal object ResidentSummaryListLoaderFactory : Lambda<ResidentSummaryListLoader>(2),
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ResidentSummaryListLoader> {
    /**
     * The parameters holder is unused, and resolution relies on the class lookup alone.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): ResidentSummaryListLoader = ResidentSummaryListLoader(
        scope.get(ResidentRepository::class, null, null) as ResidentRepository
    )
}
