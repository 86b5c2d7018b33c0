/*
 * Supplies Koin with a SaveAdminVisitorUseCase that wraps the AdminVisitorRepository resolved from
 * the requesting scope.
 */
package app.di

import app.repository.AdminVisitorRepository
import kotlin.jvm.internal.Lambda
import visitor.SaveAdminVisitorUseCase

internal object SimpleGatewayFactory : Lambda<SaveAdminVisitorUseCase>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, SaveAdminVisitorUseCase> {
    /**
     * Shares its only dependency type with the GetVisitorUseCase factory, and definition
     * parameters are ignored.
     */
    override fun invoke(receiver: org.koin.core.scope.Scope, it: org.koin.core.parameter.ParametersHolder): SaveAdminVisitorUseCase
        = SaveAdminVisitorUseCase(receiver.get(AdminVisitorRepository::class, null, null))
}
