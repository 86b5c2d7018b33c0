package app.di

import adminusecase.AdminContactManager
import kotlin.jvm.internal.Lambda
import app.repository.AdminContactRepository

private object AdminContactManagerFactory : Lambda<AdminContactManager>(2),
    Function2<vo.a_2, so.a_2, AdminContactManager> {
    /**
     * Built from AdminContactRepository alone; a null or wrongly typed result makes the cast
     * throw.
     */
    override fun invoke(scope: vo.a_2, parameters: so.a_2): AdminContactManager = AdminContactManager(
        scope.e(AdminContactRepository::class, null, null) as AdminContactRepository
    )
}
