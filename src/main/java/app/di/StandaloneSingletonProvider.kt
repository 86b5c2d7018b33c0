package app.di

import app.mapper.RoleMapper
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Provider for RoleMapper singleton.
 */
internal object StandaloneSingletonProvider : Lambda<RoleMapper>(2), Function2<vo.a_2, so.a_2, RoleMapper> {

    /**
     * RoleMapper takes no constructor arguments. Each call returns a new instance.
     */
    override fun invoke(receiver: vo.a_2, it: so.a_2): RoleMapper = RoleMapper()
}
