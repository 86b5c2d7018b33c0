/*
 * Exposes message, right, role and author data to the list screen and its adapter by delegating
 * each call to an injected use case or repository. Nothing is cached here: each property is a
 * getter that calls through again on every access. releaseResources is the only method that
 * changes state, clearing notifications and a queue.
 */
package app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.core.Resource
import app.messages.GroupMembershipChecker
import app.messages.MessageByIdLoader
import app.messages.MessageListViewModel
import app.messages.RoleMembershipChecker
import app.model.Message
import app.repository.AppPreferences
import app.repository.MailboxSync
import app.repository.MessageRepository
import app.usecase3.RightStateUseCase
import app.usecase3.RoleListViewModel

class MessageViewModel(
        private val getMessagesUseCase         : MessageListViewModel,
        private val archiveMessageUseCase      : MessageByIdLoader,
        private val messageRepository          : MessageRepository,
        private val preferencesRepository      : AppPreferences,
        private val notificationPlayer         : MailboxSync,
        private val hasRight                   : RightStateUseCase,
        private val getUsedRoles               : RoleListViewModel,
        private val messageIsSentToAllGroupsUseCase : GroupMembershipChecker,
        private val messageIsSentToAllRolesUseCase  : RoleMembershipChecker
): ViewModel() {

    /**
     * Delegates to the loader, which returns the single message for this id as LiveData.
     */
    fun getMessage(id: Int): LiveData<Resource<Message>> {
        return archiveMessageUseCase.loadMessage(id)
    }

    /**
     * Each right property passes its own fixed code to getRightState and returns a fresh result on
     * every read.
     */
    val hasSendRight
        get() = hasRight.getRightState(1502)
    val hasEditRight
        get() = hasRight.getRightState(1501)
    val hasViewRight
        get() = hasRight.getRightState(1500)

    val messages
        get() = getMessagesUseCase.observeMessages()

    fun getUsedRoleList()
            = getUsedRoles.getRoles()

    /**
     * True only when the stored user id equals authorId.
     */
    fun isAuthor(authorId: Int)
            = (preferencesRepository.getUserId() == authorId)

    /**
     * Called from the fragment's onStop; clears repository notifications first, then the queue.
     */
    fun releaseResources() {
        messageRepository.clearNotifications()
        notificationPlayer.clearQueue()
    }

    /**
     * Both checks pass the message straight to their checker.
     */
    fun isSentToAllGroups(message: Message) =
            messageIsSentToAllGroupsUseCase.isSentToAllGroups(message)

    fun isSentToAllRoles(message: Message) =
            messageIsSentToAllRolesUseCase.isSentToAllRoles(message)

}
