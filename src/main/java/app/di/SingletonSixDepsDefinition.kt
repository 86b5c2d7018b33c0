/*
 * Supplies a MessageDataRepository as the MessageRepository, assembled from the network instance,
 * preferences repository, executors, message mapper, message DAO and refreshPersonIfNeeded, all
 * resolved by Koin.
 */
package app.di

import app.repository.MessageRepository
import app.repository2.MessageDataRepository
import org.koin.core.definition.Definition

val SingletonSixDepsDefinition: Definition<MessageRepository> = {
    MessageDataRepository(
        networkInstance = get(),
        preferencesRepository = get(),
        executors = get(),
        messageMapper = get(),
        messageDao = get(),
        refreshPersonIfNeeded = get()
    )
}
