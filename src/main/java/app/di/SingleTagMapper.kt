/*
 * Koin definition that returns a new TagMapper, built without resolving anything from the scope.
 */
package app.di

import app.mapper.TagMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SingleTagMapper : Function2<Scope, ParametersHolder, TagMapper> {
    override fun invoke(scope: Scope, params: ParametersHolder) = TagMapper()
}
