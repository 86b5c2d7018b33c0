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

/**
 * Builds MessageViewModel from nine dependencies, each requested from p1 by class with both
 * trailing arguments null.
 */
internal object MessageViewModelDefinition :
    Function2<vo.a_2, so.a_2, MessageViewModel> {
    override fun invoke(
        p1: vo.a_2,
        p2: so.a_2
    ): MessageViewModel {
        // rightRepository takes GroupMembershipChecker, roleRepository takes
        // RoleMembershipChecker, and vm takes RoleListViewModel.
        return MessageViewModel(
            messageListViewModel = p1.e(MessageListViewModel::class, null, null),
            loader = p1.e(MessageByIdLoader::class, null, null),
            repo = p1.e(MessageRepository::class, null, null),
            preferences = p1.e(AppPreferences::class, null, null),
            mailboxSync = p1.e(MailboxSync::class, null, null),
            rightStateUseCase = p1.e(RightStateUseCase::class, null, null),
            vm = p1.e(RoleListViewModel::class, null, null),
            rightRepository = p1.e(GroupMembershipChecker::class, null, null),
            roleRepository = p1.e(RoleMembershipChecker::class, null, null)
        )
    }
}
