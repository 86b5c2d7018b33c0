/*
 * Returns a new ResidentMapper. Its constructor takes nothing, so resolving it depends on no other
 * definition.
 */
package app.di

import app.mapper.ResidentMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProviderOfResidentMapperSingleton : Function2<Scope, ParametersHolder, ResidentMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResidentMapper {
        return ResidentMapper(
        )
    }
}
