/*
 * Koin definition that constructs a RingUseCase over the SessionRepository entry, resolved by
 * class without a qualifier, producing a new use case on each lookup.
 */
package app.di

import app.repository.SessionRepository
import app.usecase.RingUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RingUseCaseFactory : Lambda<RingUseCase>(2), Function2<Scope, ParametersHolder, RingUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RingUseCase {
        return RingUseCase(scope.get(SessionRepository::class, null, null))
    }
}
