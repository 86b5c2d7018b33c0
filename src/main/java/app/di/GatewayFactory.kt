/*
 * Supplies Koin with a GetVisitorUseCase that wraps the AdminVisitorRepository resolved from the
 * requesting scope.
 */
package app.di

import app.repository.AdminVisitorRepository
import kotlin.jvm.internal.Lambda
import visitor.GetVisitorUseCase

internal object GatewayFactory : Lambda<GetVisitorUseCase>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, GetVisitorUseCase> {
    /**
     * The null qualifier and null parameters ask for the unnamed AdminVisitorRepository binding,
     * and the holder passed in is never read.
     */
    override fun invoke(receiver: org.koin.core.scope.Scope, it: org.koin.core.parameter.ParametersHolder): GetVisitorUseCase
        = GetVisitorUseCase(receiver.get(AdminVisitorRepository::class, null, null))
}
