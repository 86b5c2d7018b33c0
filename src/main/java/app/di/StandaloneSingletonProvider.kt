/*
 * Supplies Koin with a RoleMapper, which needs nothing from the scope.
 */
package app.di

import app.mapper.RoleMapper
import kotlin.jvm.internal.Lambda

/**
 * Provider for RoleMapper singleton.
 */
internal object StandaloneSingletonProvider : Lambda<RoleMapper>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, RoleMapper> {

    /**
     * Both arguments go unused, and each call constructs a new RoleMapper.
     */
    override fun invoke(receiver: org.koin.core.scope.Scope, it: org.koin.core.parameter.ParametersHolder): RoleMapper = RoleMapper()
}
