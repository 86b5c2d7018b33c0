/*
 * Builds a GroupMembershipChecker for Koin from the AdminAlarmRepository found in the scope, and
 * reads no runtime parameters.
 */
package app.di

import kotlin.jvm.internal.Lambda
import app.messages.GroupMembershipChecker
import app.repository.AdminAlarmRepository

internal object GroupMembershipCheckerFactory : Lambda<GroupMembershipChecker>(2),
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, GroupMembershipChecker> {
    /**
     * The repository is looked up by class only, with no qualifier.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): GroupMembershipChecker = GroupMembershipChecker(
        scope.get(AdminAlarmRepository::class, null, null) as AdminAlarmRepository
    )
}
