/*
 * Builds a RoleMembershipChecker from the ProfileRepository resolved by type in the scope, with no
 * qualifier and no parameters forwarded; each invoke constructs a new checker.
 */
package app.di

import app.messages.RoleMembershipChecker
import app.repository.ProfileRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RoleMembershipCheckerFactory : Lambda<RoleMembershipChecker>(2), Function2<Scope, ParametersHolder, RoleMembershipChecker> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RoleMembershipChecker =
        RoleMembershipChecker(scope.get<ProfileRepository>(ProfileRepository::class, null, null))
}
