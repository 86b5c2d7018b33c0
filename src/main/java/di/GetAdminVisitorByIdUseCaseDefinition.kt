package di

import app.repository.AdminVisitorRepository
import visitor.GetAdminVisitorByIdUseCase

/**
 * Builds GetAdminVisitorByIdUseCase on AdminVisitorRepository, the same type
 * GetVisitorHistoryUseCase requests.
 */
internal object GetAdminVisitorByIdUseCaseDefinition :
    Function2<vo.a_2, so.a_2, GetAdminVisitorByIdUseCase> {
    override fun invoke(
        p1: vo.a_2,
        p2: so.a_2
    ): GetAdminVisitorByIdUseCase {
        return GetAdminVisitorByIdUseCase(repository = p1.e(AdminVisitorRepository::class, null, null))
    }
}
