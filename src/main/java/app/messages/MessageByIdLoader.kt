/*
 * Passes a message id straight to the repository and returns its live resource for that message
 * unchanged.
 */
package app.messages

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Message
import app.repository.MessageRepository

class MessageByIdLoader(
    private val messageRepository: MessageRepository
) {

    fun loadMessage(id: Int): LiveData<Resource<Message>> {
        return messageRepository.observeMessage(id)
    }
}
