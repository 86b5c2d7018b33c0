package app.di

import app.mapper.CommunicationMapper
import parameter.ParametersHolder
import scope.Scope

/**
 * CommunicationMapper is built with no arguments; scope and parameters are both unused.
 */
class ProviderOfCommunicationMapperSingleton : Function2<Scope, ParametersHolder, CommunicationMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CommunicationMapper {
        return CommunicationMapper(
        )
    }
}
