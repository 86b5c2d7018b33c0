package app.di

import app.mapper.MessageMapper

/**
 * MessageMapper takes no arguments; ContactRepositorySingleDefinition also takes a MessageMapper.
 */
val MessageMapperSingleDefinition: vo.a_2.(so.a_2) -> MessageMapper =
        { MessageMapper() }
