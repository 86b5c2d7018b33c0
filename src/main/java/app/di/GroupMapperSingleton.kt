/*
 * Returns a new GroupMapper, which takes no constructor arguments, so neither the scope nor the
 * parameters are consulted.
 */
package app.di

import app.mapper.GroupMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GroupMapperSingleton : Lambda<GroupMapper>(2), Function2<Scope, ParametersHolder, GroupMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GroupMapper = GroupMapper()
}
