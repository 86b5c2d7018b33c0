package app.di

import app.repository.AdminVisitorRepository
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import visitor.GetVisitorUseCase

/**
 * Builds GetVisitorUseCase from AdminVisitorRepository. MainViewModelFactory also requests
 * GetVisitorUseCase as a constructor argument.
 */
internal object GatewayFactory : Lambda<GetVisitorUseCase>(2), Function2<vo.a_2, so.a_2, GetVisitorUseCase> {
    override fun invoke(receiver: vo.a_2, it: so.a_2): GetVisitorUseCase
        = GetVisitorUseCase(receiver.e(AdminVisitorRepository::class, null, null))
}
