/*
 * Creates a MessageMapper, which takes no constructor dependencies.
 */
package app.di

import app.mapper.MessageMapper

val MessageMapperSingleDefinition: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> MessageMapper =
        { MessageMapper() }
