/*
 * Returns a new CommunicationMapper. Its constructor takes no arguments, so nothing is read from
 * the scope.
 */
package app.di

import app.mapper.CommunicationMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProviderOfCommunicationMapperSingleton : Function2<Scope, ParametersHolder, CommunicationMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CommunicationMapper {
        return CommunicationMapper(
        )
    }
}
