/*
 * Builds a MessageSender, injecting the message repository that Koin resolves by type.
 */
package app.di

import app.messages.MessageSender
import org.koin.core.definition.Definition

val FactoryOneDepDataDefinition: Definition<MessageSender> = {
    MessageSender(
        messageRepository = get()
    )
}
