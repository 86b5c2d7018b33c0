/*
 * Holds a MessageRepository in a private field and declares no methods.
 */
package app.usecase

import app.repository.MessageRepository

class MessageUseCase(private val messageRepository: MessageRepository) {
}
