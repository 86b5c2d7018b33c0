package app.di

import kotlin.jvm.internal.Lambda
import app.repository.AdminVisitorCache
import visitor.AdminVisitorProvider

private object AdminVisitorProviderFactory : Lambda<AdminVisitorProvider>(2),
    Function2<vo.a_2, so.a_2, AdminVisitorProvider> {
    /**
     * Wraps AdminVisitorCache; the cast throws if the returned object has another type.
     */
    override fun invoke(scope: vo.a_2, parameters: so.a_2): AdminVisitorProvider = AdminVisitorProvider(
        scope.e(AdminVisitorCache::class, null, null) as AdminVisitorCache
    )
}
