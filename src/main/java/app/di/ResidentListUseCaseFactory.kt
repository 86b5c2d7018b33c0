package app.di

import kotlin.jvm.internal.Lambda
import app.repository.ResidentRepository
import app.usecase3.ResidentListUseCase

private object ResidentListUseCaseFactory : Lambda<ResidentListUseCase>(2),
    Function2<vo.a_2, so.a_2, ResidentListUseCase> {
    /**
     * ResidentRepository is cast on return; a mismatched or null result throws here.
     */
    override fun invoke(scope: vo.a_2, parameters: so.a_2): ResidentListUseCase = ResidentListUseCase(
        scope.e(ResidentRepository::class, null, null) as ResidentRepository
    )
}
