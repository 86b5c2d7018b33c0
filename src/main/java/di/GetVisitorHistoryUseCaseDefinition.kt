package di

import app.repository.AdminVisitorRepository
import visitor.GetVisitorHistoryUseCase

/**
 * Builds GetVisitorHistoryUseCase on AdminVisitorRepository, the same type
 * GetAdminVisitorByIdUseCase requests.
 */
internal object GetVisitorHistoryUseCaseDefinition :
    Function2<vo.a_2, so.a_2, GetVisitorHistoryUseCase> {
    override fun invoke(
        p1: vo.a_2,
        p2: so.a_2
    ): GetVisitorHistoryUseCase {
        return GetVisitorHistoryUseCase(repository = p1.e(AdminVisitorRepository::class, null, null))
    }
}
