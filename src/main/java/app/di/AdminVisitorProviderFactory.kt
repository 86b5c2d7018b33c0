/*
 * Creates an AdminVisitorProvider for Koin from the AdminVisitorCache bound in the calling scope,
 * and uses nothing from the parameters holder.
 */
package app.di

import kotlin.jvm.internal.Lambda
import app.repository.AdminVisitorCache
import visitor.AdminVisitorProvider

internal object AdminVisitorProviderFactory : Lambda<AdminVisitorProvider>(2),
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AdminVisitorProvider> {
    /**
     * The cast throws ClassCastException if the scope yields an object that is not an
     * AdminVisitorCache.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): AdminVisitorProvider = AdminVisitorProvider(
        scope.get(AdminVisitorCache::class, null, null) as AdminVisitorCache
    )
}
