package app.di

import app.repository.AdminVisitorCache
import app.usecase.PersonUseCase
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Factory provider for PersonUseCase.
 *
 * This provider is used by Koin to instantiate PersonUseCase with its dependencies.
 */
internal object AdapterFactory : Lambda<PersonUseCase>(2), Function2<vo.a_2, so.a_2, PersonUseCase> {

    /**
     * Invokes the provider with the given scope and parameters.
     *
     * @param receiver The scope that resolves the dependencies
     * @param it The definition parameters
     * @return PersonUseCase instance
     */
    override fun invoke(receiver: vo.a_2, it: so.a_2): PersonUseCase =
        PersonUseCase(receiver.e(AdminVisitorCache::class, null, null))
}
