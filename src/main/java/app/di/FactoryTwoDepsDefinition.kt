/*
 * Builds a MessageListViewModel from the message and preferences repositories that Koin resolves
 * by type.
 */
package app.di

import app.messages.MessageListViewModel
import org.koin.core.definition.Definition

val FactoryTwoDepsDefinition: Definition<MessageListViewModel> = {
    MessageListViewModel(
        messageRepository = get(),
        preferencesRepository = get()
    )
}
