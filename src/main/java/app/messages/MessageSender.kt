/*
 * Forwards a message to the repository's send call and returns the live resource it gives back,
 * adding no logic of its own.
 */
package app.messages

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Message
import app.repository.MessageRepository

class MessageSender(
    private val messageRepository: MessageRepository
) {

    fun send(
        message: Message
    ): LiveData<Resource<Message>> {
        return this.messageRepository.sendMessage(message)
    }
}
