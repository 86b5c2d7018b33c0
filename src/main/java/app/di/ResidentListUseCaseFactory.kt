/*
 * Builds a ResidentListUseCase for Koin from the ResidentRepository in the scope.
 * AdminResidentLoaderFactory and ResidentSummaryListLoaderFactory resolve the same repository
 * type.
 */
package app.di

import kotlin.jvm.internal.Lambda
import app.repository.ResidentRepository
import app.usecase3.ResidentListUseCase

internal object ResidentListUseCaseFactory : Lambda<ResidentListUseCase>(2),
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ResidentListUseCase> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): ResidentListUseCase = ResidentListUseCase(
        scope.get(ResidentRepository::class, null, null) as ResidentRepository
    )
}
