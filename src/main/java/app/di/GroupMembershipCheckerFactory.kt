package app.di

import kotlin.jvm.internal.Lambda
import app.messages.GroupMembershipChecker
import app.repository.AdminAlarmRepository

private object GroupMembershipCheckerFactory : Lambda<GroupMembershipChecker>(2),
    Function2<vo.a_2, so.a_2, GroupMembershipChecker> {
    /**
     * GroupMembershipChecker gets AdminAlarmRepository as its only input; parameters is not read.
     */
    override fun invoke(scope: vo.a_2, parameters: so.a_2): GroupMembershipChecker = GroupMembershipChecker(
        scope.e(AdminAlarmRepository::class, null, null) as AdminAlarmRepository
    )
}
