package app.di

import kotlin.jvm.internal.Lambda
import app.repository.AdminVisitorCache
import app.usecase3.PersonByIdUseCase

private object PersonByIdUseCaseFactory : Lambda<PersonByIdUseCase>(2),
    Function2<vo.a_2, so.a_2, PersonByIdUseCase> {
    /**
     * Depends only on AdminVisitorCache; the cast throws if another type comes back.
     */
    override fun invoke(scope: vo.a_2, parameters: so.a_2): PersonByIdUseCase = PersonByIdUseCase(
        scope.e(AdminVisitorCache::class, null, null) as AdminVisitorCache
    )
}
