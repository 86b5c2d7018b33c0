package app.di

import app.repository.AdminVisitorRepository
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import visitor.SaveAdminVisitorUseCase

/**
 * Built from AdminVisitorRepository, the same dependency type GatewayFactory uses for
 * GetVisitorUseCase.
 */
internal object SimpleGatewayFactory : Lambda<SaveAdminVisitorUseCase>(2), Function2<vo.a_2, so.a_2, SaveAdminVisitorUseCase> {
    override fun invoke(receiver: vo.a_2, it: so.a_2): SaveAdminVisitorUseCase
        = SaveAdminVisitorUseCase(receiver.e(AdminVisitorRepository::class, null, null))
}
