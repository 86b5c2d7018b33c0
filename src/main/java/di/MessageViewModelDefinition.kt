/*
 * Creates a MessageViewModel from nine scope lookups. These combine the message-list and
 * membership-checker classes from app.messages, the repositories from app.repository, and the
 * rights and role classes from app.usecase3. Each lookup is by class alone, with no qualifier and
 * no parameters.
 */
package di

import app.repository.AppPreferences
import app.repository.MailboxSync
import app.repository.MessageRepository
import app.messages.GroupMembershipChecker
import app.messages.MessageByIdLoader
import app.messages.MessageListViewModel
import app.messages.RoleMembershipChecker
import app.ui.MessageViewModel
import app.usecase3.RightStateUseCase
import app.usecase3.RoleListViewModel

internal object MessageViewModelDefinition :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, MessageViewModel> {
    override fun invoke(
        p1: org.koin.core.scope.Scope,
        p2: org.koin.core.parameter.ParametersHolder
    ): MessageViewModel {
        // Arguments follow the class written beside them, not their names: getMessagesUseCase
        // receives MessageListViewModel and notificationPlayer receives MailboxSync. Changing a
        // class here therefore changes what the view model gets, and a missing binding makes
        // Koin's get throw.
        return MessageViewModel(
            getMessagesUseCase = p1.get(MessageListViewModel::class, null, null),
            archiveMessageUseCase = p1.get(MessageByIdLoader::class, null, null),
            messageRepository = p1.get(MessageRepository::class, null, null),
            preferencesRepository = p1.get(AppPreferences::class, null, null),
            notificationPlayer = p1.get(MailboxSync::class, null, null),
            hasRight = p1.get(RightStateUseCase::class, null, null),
            getUsedRoles = p1.get(RoleListViewModel::class, null, null),
            messageIsSentToAllGroupsUseCase = p1.get(GroupMembershipChecker::class, null, null),
            messageIsSentToAllRolesUseCase = p1.get(RoleMembershipChecker::class, null, null)
        )
    }
}
