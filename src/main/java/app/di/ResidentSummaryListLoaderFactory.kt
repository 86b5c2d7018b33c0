package app.di

import kotlin.jvm.internal.Lambda
import app.repository.ResidentRepository
import resident.usecase.ResidentSummaryListLoader

private object ResidentSummaryListLoaderFactory : Lambda<ResidentSummaryListLoader>(2),
    Function2<vo.a_2, so.a_2, ResidentSummaryListLoader> {
    /**
     * ResidentRepository is the only dependency, and the cast throws on a mismatched type.
     */
    override fun invoke(scope: vo.a_2, parameters: so.a_2): ResidentSummaryListLoader = ResidentSummaryListLoader(
        scope.e(ResidentRepository::class, null, null) as ResidentRepository
    )
}
